/*
 * Declares the binding type for the item_suggestion layout, holding one bindable string, mName,
 * plus static factories that either inflate that layout or attach to a view that already exists.
 * The inflate overloads without a component pass DataBindingUtil's default component, and every
 * overload casts the result of inflating R.layout.item_suggestion to this type. Writing the name
 * goes through the abstract setName, so the subclass can mark the binding dirty and schedule a
 * rebind; getName only reads the field.
 */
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

import dev.talmerio.gifs.R;

public abstract class ItemSuggestionBinding extends ViewDataBinding {
  /**
   * Written through setName in the subclass; reading it through getName never triggers a rebind.
   */
  @Bindable
  protected String mName;

  protected ItemSuggestionBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    return mName;
  }

  @NonNull
  public static ItemSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, so both paths build the
    // binding the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the inflated view is added to root; otherwise root only supplies
    // layout params, and the returned binding is for the inflated layout either way.
    return (ItemSuggestionBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_suggestion, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent, so the caller must add the returned root view itself.
    return (ItemSuggestionBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_suggestion, null, false, component);
  }

  public static ItemSuggestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemSuggestionBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return (ItemSuggestionBinding)bind(component, view, R.layout.item_suggestion);
  }
}
