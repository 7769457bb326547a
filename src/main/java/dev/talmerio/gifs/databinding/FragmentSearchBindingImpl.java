package dev.talmerio.gifs.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import dev.talmerio.gifs.ui.search.viewmodel.SearchViewModel;

/**
 * Dirty bits: 0x1 means the showGifs LiveData emitted, 0x2 means the view model was replaced, and
 * 0x4 means full refresh. Bits 0x8 to 0x40 are set only on the local copy in executeBindings.
 */
public class FragmentSearchBindingImpl extends FragmentSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView0;

    public FragmentSearchBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views are collected: 0 root, 1 trending terms, 2 autocomplete, 3 suggestions,
        // 4 search results. The included toolbar keeps its own tag and is bound later on its own.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentSearchBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the showGifs LiveData is observed in slot 0.
        super(bindingComponent, root, 1
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[4]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[1]
            );
        this.autocompleteList.setTag(null);
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.searchList.setTag(null);
        this.suggestionList.setTag(null);
        this.trendingTermList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (dev.talmerio.gifs.BR.vmSearch == variableId) {
            setVmSearch((SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVmSearch(@Nullable SearchViewModel VmSearch) {
        this.mVmSearch = VmSearch;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(dev.talmerio.gifs.BR.vmSearch);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmSearchShowGifs((android.arch.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmSearchShowGifs(android.arch.lifecycle.LiveData<java.lang.Boolean> VmSearchShowGifs, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.arch.lifecycle.LiveData<java.lang.Boolean> vmSearchShowGifs = null;
        java.lang.Boolean vmSearchShowGifsGetValue = null;
        boolean safeUnboxVmSearchShowGifsGetValue = false;
        int safeUnboxVmSearchShowGifsGetValueViewGONEViewVISIBLE = 0;
        int safeUnboxVmSearchShowGifsGetValueViewVISIBLEViewGONE = 0;
        dev.talmerio.gifs.ui.search.viewmodel.SearchViewModel vmSearch = mVmSearch;

        if ((dirtyFlags & 0x7L) != 0) {



                if (vmSearch != null) {
                    // read vmSearch.showGifs()
                    vmSearchShowGifs = vmSearch.showGifs();
                }
                // Registers again on every pass, so a replaced model's old LiveData is no longer
                // observed.
                updateLiveDataRegistration(0, vmSearchShowGifs);


                if (vmSearchShowGifs != null) {
                    // read vmSearch.showGifs().getValue()
                    vmSearchShowGifsGetValue = vmSearchShowGifs.getValue();
                }


                // read safeUnbox(vmSearch.showGifs().getValue()); a null value counts as false, so
                // the trending terms show until a query is set
                safeUnboxVmSearchShowGifsGetValue = ((vmSearchShowGifsGetValue) != null ? (vmSearchShowGifsGetValue.booleanValue()) : (false));
            if((dirtyFlags & 0x7L) != 0) {
                if(safeUnboxVmSearchShowGifsGetValue) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x40L;
                }
            }


                // read safeUnbox(vmSearch.showGifs().getValue()) ? View.GONE : View.VISIBLE
                safeUnboxVmSearchShowGifsGetValueViewGONEViewVISIBLE = ((safeUnboxVmSearchShowGifsGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read safeUnbox(vmSearch.showGifs().getValue()) ? View.VISIBLE : View.GONE
                safeUnboxVmSearchShowGifsGetValueViewVISIBLEViewGONE = ((safeUnboxVmSearchShowGifsGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        // The trending terms and the three search lists are always opposite.
        if ((dirtyFlags & 0x7L) != 0) {
            this.autocompleteList.setVisibility(safeUnboxVmSearchShowGifsGetValueViewVISIBLEViewGONE);
            this.searchList.setVisibility(safeUnboxVmSearchShowGifsGetValueViewVISIBLEViewGONE);
            this.suggestionList.setVisibility(safeUnboxVmSearchShowGifsGetValueViewVISIBLEViewGONE);
            this.trendingTermList.setVisibility(safeUnboxVmSearchShowGifsGetValueViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vmSearch.showGifs()
        flag 1 (0x2L): vmSearch
        flag 2 (0x4L): null
        flag 3 (0x8L): safeUnbox(vmSearch.showGifs().getValue()) ? View.GONE : View.VISIBLE
        flag 4 (0x10L): safeUnbox(vmSearch.showGifs().getValue()) ? View.GONE : View.VISIBLE
        flag 5 (0x20L): safeUnbox(vmSearch.showGifs().getValue()) ? View.VISIBLE : View.GONE
        flag 6 (0x40L): safeUnbox(vmSearch.showGifs().getValue()) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
