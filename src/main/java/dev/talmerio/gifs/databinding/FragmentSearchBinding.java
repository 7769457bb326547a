/*
 * Base binding for the search screen layout. The concrete subclass collects the views, passes the
 * four lists to this constructor and implements setVmSearch. Every static inflate and bind
 * overload ends in DataBindingUtil with R.layout.fragment_search and casts the result to this
 * type. Overloads without a component use DataBindingUtil's default component.
 */
package dev.talmerio.gifs.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dev.talmerio.gifs.R;
import dev.talmerio.gifs.ui.search.viewmodel.SearchViewModel;

/**
 * Binding for fragment_search. It exposes the four bound lists as fields, plus one bindable
 * variable, vmSearch.
 */
public abstract class FragmentSearchBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView autocompleteList;

  @NonNull
  public final RecyclerView searchList;

  @NonNull
  public final RecyclerView suggestionList;

  @NonNull
  public final RecyclerView trendingTermList;

  /**
   * Written by the subclass's setter. The getter below returns it without scheduling any rebind.
   */
  @Bindable
  protected SearchViewModel mVmSearch;

  /**
   * _localFieldCount is the number of observable slots the subclass watches. The subclass passes
   * the lists in this parameter order, which differs from the order in which it collected the
   * views.
   */
  protected FragmentSearchBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView autocompleteList, RecyclerView searchList,
      RecyclerView suggestionList, RecyclerView trendingTermList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autocompleteList = autocompleteList;
    this.searchList = searchList;
    this.suggestionList = suggestionList;
    this.trendingTermList = trendingTermList;
  }

  /**
   * Implementations store the view model and request a rebind. Its showGifs LiveData is observed
   * only once that rebind runs.
   */
  public abstract void setVmSearch(@Nullable SearchViewModel vmSearch);

  @Nullable
  public SearchViewModel getVmSearch() {
    return mVmSearch;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds only because fragment_search maps to this binding class.
    return (FragmentSearchBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_search, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent, the inflated view is left detached, and its root layout params are not
    // resolved against any container.
    return (FragmentSearchBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_search, null, false, component);
  }

  /**
   * Uses the default component, like the single-argument inflate.
   */
  public static FragmentSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSearchBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds a view already inflated from fragment_search instead of inflating a new one.
    return (FragmentSearchBinding)bind(component, view, R.layout.fragment_search);
  }
}
