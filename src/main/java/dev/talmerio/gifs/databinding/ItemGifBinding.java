package dev.talmerio.gifs.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import dev.talmerio.gifs.R;
import dev.talmerio.gifs.model.Result;

/**
 * Binding for the item_gif layout. It exposes the root image view as a field, plus one bindable
 * variable, gifResult, which is held in mGifResult.
 */
public abstract class ItemGifBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageview;

  @Bindable
  protected Result mGifResult;

  protected ItemGifBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView imageview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageview = imageview;
  }

  /**
   * Implementations store the value and schedule a rebind. The getter only returns the last stored
   * value.
   */
  public abstract void setGifResult(@Nullable Result gifResult);

  @Nullable
  public Result getGifResult() {
    return mGifResult;
  }

  @NonNull
  public static ItemGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds only because item_gif maps to this binding class.
    return (ItemGifBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_gif, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGifBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ItemGifBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_gif, null, false, component);
  }

  public static ItemGifBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemGifBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds a view already inflated from item_gif instead of inflating a new one.
    return (ItemGifBinding)bind(component, view, R.layout.item_gif);
  }
}
