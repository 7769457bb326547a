/*
 * Declares the binding type for the view_toolbar layout, exposing its app bar, search view,
 * toolbar and title text as final fields and holding one bindable ToolbarModel. The subclass hands
 * the views it has found to the protected constructor, which only stores them. The model is
 * written through the abstract setToolbar so the subclass can mark it dirty and rebind. Static
 * inflate overloads inflate R.layout.view_toolbar, using DataBindingUtil's default component when
 * none is given, and the bind overloads wrap a view that is already inflated.
 */
package dev.talmerio.gifs.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import dev.talmerio.gifs.R;
import dev.talmerio.gifs.ui.toolbar.ToolbarModel;

public abstract class ViewToolbarBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final android.support.v7.widget.Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  /**
   * getToolbar returns this as is; the views only pick up a new model when it is set through
   * setToolbar.
   */
  @Bindable
  protected ToolbarModel mToolbar;

  /**
   * _localFieldCount is the number of observable slots the subclass may register for change
   * callbacks; the subclass passes 1.
   */
  protected ViewToolbarBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbarLayout, SearchView searchView,
      Toolbar toolbar, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarLayout = appbarLayout;
    this.searchView = searchView;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  public abstract void setToolbar(@Nullable ToolbarModel toolbar);

  @Nullable
  public ToolbarModel getToolbar() {
    return mToolbar;
  }

  @NonNull
  public static ViewToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the inflated view is added to root; otherwise root only supplies
    // layout params.
    return (ViewToolbarBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.view_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static ViewToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the caller must attach the returned root view.
    return (ViewToolbarBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.view_toolbar, null, false, component);
  }

  public static ViewToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewToolbarBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps a view inflated elsewhere from the same layout rather than inflating a new one.
    return (ViewToolbarBinding)bind(component, view, R.layout.view_toolbar);
  }
}
