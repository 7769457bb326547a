package dev.talmerio.gifs.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import dev.talmerio.gifs.ui.detail.viewmodel.GifDetailViewModel;

/**
 * Dirty bits: 0x1 means the isLoading LiveData emitted, 0x2 means the view model was replaced, and
 * 0x4 means full refresh. Bits 0x8 to 0x40 are set only on the local copy in executeBindings.
 */
public class FragmentDetailBindingImpl extends FragmentDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView1;

    public FragmentDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are collected: 0 root, 1 loading indicator, 2 WhatsApp button. The included
        // toolbar keeps its own tag and is bound later on its own.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the isLoading LiveData is observed in slot 0.
        super(bindingComponent, root, 1
            , (android.support.design.widget.FloatingActionButton) bindings[2]
            );
        this.fabWhatsApp.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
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
        if (dev.talmerio.gifs.BR.vmGifDetail == variableId) {
            setVmGifDetail((GifDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVmGifDetail(@Nullable GifDetailViewModel VmGifDetail) {
        this.mVmGifDetail = VmGifDetail;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(dev.talmerio.gifs.BR.vmGifDetail);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmGifDetailIsLoading((android.arch.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmGifDetailIsLoading(android.arch.lifecycle.LiveData<java.lang.Boolean> VmGifDetailIsLoading, int fieldId) {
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
        int vmGifDetailIsWhatsAppInstalledViewVISIBLEViewGONE = 0;
        boolean vmGifDetailIsWhatsAppInstalled = false;
        android.arch.lifecycle.LiveData<java.lang.Boolean> vmGifDetailIsLoading = null;
        java.lang.Boolean vmGifDetailIsLoadingGetValue = null;
        boolean safeUnboxVmGifDetailIsLoadingGetValue = false;
        int safeUnboxVmGifDetailIsLoadingGetValueViewVISIBLEViewGONE = 0;
        dev.talmerio.gifs.ui.detail.viewmodel.GifDetailViewModel vmGifDetail = mVmGifDetail;

        if ((dirtyFlags & 0x7L) != 0) {


                // isWhatsAppInstalled() is a plain call, re-read only when the model is replaced or
                // on a full refresh.
                if ((dirtyFlags & 0x6L) != 0) {

                        if (vmGifDetail != null) {
                            // read vmGifDetail.isWhatsAppInstalled()
                            vmGifDetailIsWhatsAppInstalled = vmGifDetail.isWhatsAppInstalled();
                        }
                    if((dirtyFlags & 0x6L) != 0) {
                        if(vmGifDetailIsWhatsAppInstalled) {
                                dirtyFlags |= 0x8L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }


                        // read vmGifDetail.isWhatsAppInstalled() ? View.VISIBLE : View.GONE
                        vmGifDetailIsWhatsAppInstalledViewVISIBLEViewGONE = ((vmGifDetailIsWhatsAppInstalled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }

                if (vmGifDetail != null) {
                    // read vmGifDetail.isLoading()
                    vmGifDetailIsLoading = vmGifDetail.isLoading();
                }
                // Registers again on every pass, so a replaced model's old LiveData is no longer
                // observed.
                updateLiveDataRegistration(0, vmGifDetailIsLoading);


                if (vmGifDetailIsLoading != null) {
                    // read vmGifDetail.isLoading().getValue()
                    vmGifDetailIsLoadingGetValue = vmGifDetailIsLoading.getValue();
                }


                // read safeUnbox(vmGifDetail.isLoading().getValue()); a null value counts as false
                safeUnboxVmGifDetailIsLoadingGetValue = ((vmGifDetailIsLoadingGetValue) != null ? (vmGifDetailIsLoadingGetValue.booleanValue()) : (false));
            if((dirtyFlags & 0x7L) != 0) {
                if(safeUnboxVmGifDetailIsLoadingGetValue) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read safeUnbox(vmGifDetail.isLoading().getValue()) ? View.VISIBLE : View.GONE
                safeUnboxVmGifDetailIsLoadingGetValueViewVISIBLEViewGONE = ((safeUnboxVmGifDetailIsLoadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            this.fabWhatsApp.setVisibility(vmGifDetailIsWhatsAppInstalledViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.mboundView1.setVisibility(safeUnboxVmGifDetailIsLoadingGetValueViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vmGifDetail.isLoading()
        flag 1 (0x2L): vmGifDetail
        flag 2 (0x4L): null
        flag 3 (0x8L): vmGifDetail.isWhatsAppInstalled() ? View.VISIBLE : View.GONE
        flag 4 (0x10L): vmGifDetail.isWhatsAppInstalled() ? View.VISIBLE : View.GONE
        flag 5 (0x20L): safeUnbox(vmGifDetail.isLoading().getValue()) ? View.VISIBLE : View.GONE
        flag 6 (0x40L): safeUnbox(vmGifDetail.isLoading().getValue()) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
