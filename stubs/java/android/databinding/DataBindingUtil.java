// Stand-in for the data binding runtime's DataBindingUtil (com.android.databinding:library), whose
// 1.3.1 release no registry here serves: only what this app and its generated bindings call.
package android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates binding layouts and creates their bindings through the app's mapper.
 */
public class DataBindingUtil {
  /**
   * The app's mapper, android.databinding.DataBinderMapperImpl, is written with the app's code, so
   * it is looked up by name here.
   */
  private static final DataBinderMapper sMapper = createMapper();

  private static final DataBindingComponent sDefaultComponent = null;

  private DataBindingUtil() {
  }

  private static DataBinderMapper createMapper() {
    try {
      return (DataBinderMapper) Class.forName("android.databinding.DataBinderMapperImpl")
          .getDeclaredConstructor().newInstance();
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("android.databinding.DataBinderMapperImpl is missing", e);
    }
  }

  public static DataBindingComponent getDefaultComponent() {
    return sDefaultComponent;
  }

  public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
      ViewGroup parent, boolean attachToRoot) {
    return inflate(inflater, layoutId, parent, attachToRoot, sDefaultComponent);
  }

  /**
   * When the view is attached, inflate returns the parent, so the binding is made for the child
   * the layout added to it.
   */
  public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
      ViewGroup parent, boolean attachToRoot, DataBindingComponent bindingComponent) {
    boolean useChildren = parent != null && attachToRoot;
    int startChildren = useChildren ? parent.getChildCount() : 0;
    View view = inflater.inflate(layoutId, parent, attachToRoot);
    if (useChildren) {
      view = parent.getChildAt(startChildren);
    }
    return bind(bindingComponent, view, layoutId);
  }

  public static <T extends ViewDataBinding> T bind(View root) {
    return bind(root, sDefaultComponent);
  }

  /**
   * Returns the binding the root already has, otherwise makes one for the layout named by the
   * root's "layout/..." tag.
   */
  public static <T extends ViewDataBinding> T bind(View root,
      DataBindingComponent bindingComponent) {
    T binding = getBinding(root);
    if (binding != null) {
      return binding;
    }
    Object tagObj = root.getTag();
    if (!(tagObj instanceof String)) {
      throw new IllegalArgumentException("View is not a binding layout");
    }
    int layoutId = sMapper.getLayoutId((String) tagObj);
    if (layoutId == 0) {
      throw new IllegalArgumentException("View is not a binding layout. Tag: " + tagObj);
    }
    return bind(bindingComponent, root, layoutId);
  }

  @SuppressWarnings("unchecked")
  static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root,
      int layoutId) {
    return (T) sMapper.getDataBinder(bindingComponent, root, layoutId);
  }

  /** The binding whose root is the given view, or null if it has none. */
  @SuppressWarnings("unchecked")
  public static <T extends ViewDataBinding> T getBinding(View view) {
    return (T) ViewDataBinding.getBinding(view);
  }
}
