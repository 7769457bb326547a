package dev.talmerio.gifs.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import dev.talmerio.gifs.model.Result;

/**
 * Dirty bits: 0x1 means gifResult changed and 0x2 means full refresh. executeBindings reads and
 * clears all of them at once under the lock.
 */
public class ItemGifBindingImpl extends ItemGifBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public ItemGifBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One view is collected: bindings[0] is the root, the ImageView itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemGifBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[0]
            );
        this.imageview.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        if (dev.talmerio.gifs.BR.gifResult == variableId) {
            setGifResult((Result) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGifResult(@Nullable Result GifResult) {
        this.mGifResult = GifResult;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(dev.talmerio.gifs.BR.gifResult);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<dev.talmerio.gifs.model.Images> gifResultMedia = null;
        dev.talmerio.gifs.model.Images gifResultMedia0 = null;
        dev.talmerio.gifs.model.Image gifResultMedia0Tinygif = null;
        java.lang.String gifResultMedia0TinygifUrl = null;
        dev.talmerio.gifs.model.Result gifResult = mGifResult;

        if ((dirtyFlags & 0x3L) != 0) {



                if (gifResult != null) {
                    // read gifResult.media
                    gifResultMedia = gifResult.getMedia();
                }


                // An empty list leaves media[0] null, as a missing list does.
                if (gifResultMedia != null && 0 < gifResultMedia.size()) {
                    // read gifResult.media[0]
                    gifResultMedia0 = gifResultMedia.get(0);
                }


                if (gifResultMedia0 != null) {
                    // read gifResult.media[0].tinygif
                    gifResultMedia0Tinygif = gifResultMedia0.getTinygif();
                }


                if (gifResultMedia0Tinygif != null) {
                    // read gifResult.media[0].tinygif.url
                    gifResultMedia0TinygifUrl = gifResultMedia0Tinygif.getUrl();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // The load--gif adapter takes a non-null url, so a missing url skips the call.
            if (gifResultMedia0TinygifUrl != null) {
                dev.talmerio.gifs.utils.DatabindingAdapter.loadImage(this.imageview, gifResultMedia0TinygifUrl);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): gifResult
        flag 1 (0x2L): null
    flag mapping end*/
}
