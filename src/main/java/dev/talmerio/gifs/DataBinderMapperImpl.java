/*
 * Maps layout resource ids to binding classes for five layouts, and creates a binding only when
 * the root view's tag names the matching layout. getDataBinder first turns the resource id into a
 * local constant through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the view's tag against the
 * expected "layout/..._0" string. getLayoutId does the reverse lookup from tag to resource id, and
 * convertBrIdToString turns a BR id back into its variable name. collectDependencies adds the base
 * adapters mapper, so its bindings are found as well.
 */
package dev.talmerio.gifs;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import dev.talmerio.gifs.databinding.FragmentDetailBindingImpl;
import dev.talmerio.gifs.databinding.FragmentSearchBindingImpl;
import dev.talmerio.gifs.databinding.ItemGifBindingImpl;
import dev.talmerio.gifs.databinding.ItemSuggestionBindingImpl;
import dev.talmerio.gifs.databinding.ViewToolbarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENTDETAIL = 1;

  private static final int LAYOUT_FRAGMENTSEARCH = 2;

  private static final int LAYOUT_ITEMGIF = 3;

  private static final int LAYOUT_ITEMSUGGESTION = 4;

  private static final int LAYOUT_VIEWTOOLBAR = 5;

  /**
   * Local constants start at 1 because SparseIntArray returns 0 for an unknown resource id, and 0
   * here means "not one of these layouts".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(dev.talmerio.gifs.R.layout.fragment_detail, LAYOUT_FRAGMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dev.talmerio.gifs.R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dev.talmerio.gifs.R.layout.item_gif, LAYOUT_ITEMGIF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dev.talmerio.gifs.R.layout.item_suggestion, LAYOUT_ITEMSUGGESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dev.talmerio.gifs.R.layout.view_toolbar, LAYOUT_VIEWTOOLBAR);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An id missing from the lookup yields 0, which skips the switch and returns null instead of
    // throwing.
    if(localizedLayoutId > 0) {
      // A recognised layout whose root view has no tag is treated as an error rather than giving a
      // null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTDETAIL: {
          // The tag must match exactly; for example, a fragment_detail root carrying another
          // layout's tag string throws IllegalArgumentException.
          if("layout/fragment_detail_0".equals(tag)) {
            return new FragmentDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGIF: {
          if("layout/item_gif_0".equals(tag)) {
            return new ItemGifBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_gif is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSUGGESTION: {
          if("layout/item_suggestion_0".equals(tag)) {
            return new ItemSuggestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_suggestion is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTOOLBAR: {
          if("layout/view_toolbar_0".equals(tag)) {
            return new ViewToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_toolbar is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    // A null or empty view array returns null before any lookup; otherwise only the first view's
    // tag is checked.
    if(view == null || view.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same value this class uses to mean "no layout".
    if (tag == null) {
      return 0;
    }
    // Unknown tags also map to 0 rather than throwing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, so any id outside 0 to 5 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keys match the BR constants, so sKeys.get(BR.vmSearch) gives "vmSearch". As a nested static
   * class, it is initialised only the first time sKeys is read.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "toolbar");
      sKeys.put(2, "gifResult");
      sKeys.put(3, "name");
      sKeys.put(4, "vmGifDetail");
      sKeys.put(5, "vmSearch");
    }
  }

  /**
   * Reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by the tag string each layout root carries.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/fragment_detail_0", dev.talmerio.gifs.R.layout.fragment_detail);
      sKeys.put("layout/fragment_search_0", dev.talmerio.gifs.R.layout.fragment_search);
      sKeys.put("layout/item_gif_0", dev.talmerio.gifs.R.layout.item_gif);
      sKeys.put("layout/item_suggestion_0", dev.talmerio.gifs.R.layout.item_suggestion);
      sKeys.put("layout/view_toolbar_0", dev.talmerio.gifs.R.layout.view_toolbar);
    }
  }
}
