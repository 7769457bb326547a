package dev.talmerio.gifs.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dev.talmerio.gifs.R;
import dev.talmerio.gifs.ui.detail.viewmodel.GifDetailViewModel;

/**
 * Binding for fragment_detail. It exposes the bound WhatsApp button as a field, plus one bindable
 * variable, vmGifDetail.
 */
public abstract class FragmentDetailBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton fabWhatsApp;

  @Bindable
  protected GifDetailViewModel mVmGifDetail;

  protected FragmentDetailBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FloatingActionButton fabWhatsApp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fabWhatsApp = fabWhatsApp;
  }

  /**
   * Implementations store the view model and request a rebind. Its isLoading LiveData is observed
   * only once that rebind runs.
   */
  public abstract void setVmGifDetail(@Nullable GifDetailViewModel vmGifDetail);

  @Nullable
  public GifDetailViewModel getVmGifDetail() {
    return mVmGifDetail;
  }

  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds only because fragment_detail maps to this binding class.
    return (FragmentDetailBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (FragmentDetailBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_detail, null, false, component);
  }

  public static FragmentDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentDetailBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds a view already inflated from fragment_detail instead of inflating a new one.
    return (FragmentDetailBinding)bind(component, view, R.layout.fragment_detail);
  }
}
