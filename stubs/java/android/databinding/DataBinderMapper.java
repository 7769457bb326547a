// Stand-in for the data binding runtime's DataBinderMapper (com.android.databinding:library), whose
// 1.3.1 release no registry here serves: only what the generated mappers of this app use.
package android.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Turns a layout id into the binding class of that layout. Each module has one; a mapper lists
 * the mappers of the modules it depends on in collectDependencies.
 */
public abstract class DataBinderMapper {
  public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId);

  public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
      int layoutId);

  /** The layout id for a root's "layout/..." tag, or 0 if this mapper does not know it. */
  public abstract int getLayoutId(String tag);

  public abstract String convertBrIdToString(int id);

  public List<DataBinderMapper> collectDependencies() {
    return Collections.emptyList();
  }
}
