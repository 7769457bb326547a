/*
 * Drives the toolbar layout from a ToolbarModel: the model's title LiveData fills the title text,
 * and its hasSearch flag switches between a plain title area and the search view. A bit mask
 * records what changed, 0x1 for a new title value, 0x2 for a new model and 0x4 for a full
 * invalidate. setToolbar and invalidateAll set bits and request a rebind, while onFieldChange sets
 * 0x1 when the registered LiveData changes. executeBindings swaps the mask out under the lock,
 * re-registers the title LiveData and writes visibility and text only for the groups whose bits
 * are set.
 */
package dev.talmerio.gifs.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import dev.talmerio.gifs.ui.toolbar.ToolbarModel;

public class ViewToolbarBindingImpl extends ViewToolbarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the toolbar has an id; mapBindings places it at index 4, after the views at 0 to 3.
        sViewsWithIds.put(dev.talmerio.gifs.R.id.toolbar, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ViewToolbarBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views are collected: 0 the app bar at the root, 1 the linear layout, 2 the title, 3
        // the search view, 4 the toolbar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewToolbarBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves local field slot 0, which executeBindings uses for the title LiveData.
        super(bindingComponent, root, 1
            , (android.support.design.widget.AppBarLayout) bindings[0]
            , (android.support.v7.widget.SearchView) bindings[3]
            , (android.support.v7.widget.Toolbar) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.appbarLayout.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.searchView.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Sets the mask to 0x4, so the first pass runs with a null model: the title area is shown,
        // the search view hidden and the title text null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning is enough because 0x4 lies inside both 0x6 and 0x7, so every bound
                // view is rewritten.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Other ids return false.
        if (dev.talmerio.gifs.BR.toolbar == variableId) {
            setToolbar((ToolbarModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setToolbar(@Nullable ToolbarModel Toolbar) {
        this.mToolbar = Toolbar;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read both hasSearch and the title.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(dev.talmerio.gifs.BR.toolbar);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field, the title LiveData passed to
        // updateLiveDataRegistration(0, ...).
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarTitle((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarTitle(android.arch.lifecycle.MutableLiveData<java.lang.String> ToolbarTitle, int fieldId) {
        // A fieldId of 0 is how a LiveData change reports itself; only then is the title bit set
        // and true returned.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping the mask out under the lock keeps bits set during this pass for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int toolbarHasSearchViewGONEViewVISIBLE = 0;
        dev.talmerio.gifs.ui.toolbar.ToolbarModel toolbar = mToolbar;
        int toolbarHasSearchViewVISIBLEViewGONE = 0;
        boolean toolbarHasSearch = false;
        android.arch.lifecycle.MutableLiveData<java.lang.String> toolbarTitle = null;
        java.lang.String toolbarTitleJavaLangStringNull = null;

        if ((dirtyFlags & 0x7L) != 0) {


                // Visibility is recomputed only for a new model or a full invalidate; with mask
                // 0x1, a title change alone, this block is skipped.
                if ((dirtyFlags & 0x6L) != 0) {

                        if (toolbar != null) {
                            // read toolbar.hasSearch
                            toolbarHasSearch = toolbar.getHasSearch();
                        }
                    if((dirtyFlags & 0x6L) != 0) {
                        if(toolbarHasSearch) {
                                dirtyFlags |= 0x10L;
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                                dirtyFlags |= 0x20L;
                        }
                    }


                        // read toolbar.hasSearch ? View.GONE : View.VISIBLE
                        toolbarHasSearchViewGONEViewVISIBLE = ((toolbarHasSearch) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                        // read toolbar.hasSearch ? View.VISIBLE : View.GONE
                        toolbarHasSearchViewVISIBLEViewGONE = ((toolbarHasSearch) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }

                // A null model leaves toolbarTitle null, so the registration below drops any
                // LiveData watched before and the title becomes null.
                if (toolbar != null) {
                    // read toolbar.title
                    toolbarTitle = toolbar.getTitle();
                }
                // Runs on every pass that reaches here, including a title-only change, so slot 0
                // follows the current model's LiveData.
                updateLiveDataRegistration(0, toolbarTitle);


                if (toolbarTitle != null) {
                    // read toolbar.title.getValue()
                    toolbarTitleJavaLangStringNull = toolbarTitle.getValue();
                }
        }
        // Example: a model with hasSearch true and mask 0x2 makes the linear layout GONE and the
        // search view VISIBLE; mask 0x1 leaves both untouched.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView1.setVisibility(toolbarHasSearchViewGONEViewVISIBLE);
            this.searchView.setVisibility(toolbarHasSearchViewVISIBLEViewGONE);
        }
        // Any of the three bits rewrites the title, so a new model, a full invalidate or a
        // LiveData update all refresh it.
        if ((dirtyFlags & 0x7L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, toolbarTitleJavaLangStringNull);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar.title
        flag 1 (0x2L): toolbar
        flag 2 (0x4L): null
    flag mapping end*/
}
