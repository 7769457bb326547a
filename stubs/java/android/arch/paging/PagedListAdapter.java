// Stand-in for android.arch.paging (Paging 1.x), which no registry here serves: only what the
// search screen uses.
package android.arch.paging;

import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * A RecyclerView adapter over a PagedList. Showing an item asks the list to load more near it, and
 * rows the list appends later are told to the RecyclerView as insertions.
 */
public abstract class PagedListAdapter<T, VH extends RecyclerView.ViewHolder>
    extends RecyclerView.Adapter<VH> {
  private final DiffUtil.ItemCallback<T> mDiffCallback;

  private PagedList<T> mPagedList;

  private final PagedList.Callback mPagedListCallback = new PagedList.Callback() {
    @Override
    public void onInserted(int position, int count) {
      notifyItemRangeInserted(position, count);
    }
  };

  protected PagedListAdapter(DiffUtil.ItemCallback<T> diffCallback) {
    mDiffCallback = diffCallback;
  }

  /**
   * Replaces the shown list. The rows of the old and new lists are compared on the main thread
   * with the ItemCallback, so rows with the same item keep their place.
   */
  public void submitList(PagedList<T> pagedList) {
    if (pagedList == mPagedList) {
      return;
    }
    final List<T> oldList = mPagedList == null ? Collections.<T>emptyList() : mPagedList;
    final List<T> newList = pagedList == null ? Collections.<T>emptyList() : pagedList;
    if (mPagedList != null) {
      mPagedList.removeWeakCallback(mPagedListCallback);
    }
    mPagedList = pagedList;
    if (pagedList != null) {
      pagedList.addWeakCallback(mPagedListCallback);
    }
    DiffUtil.calculateDiff(new DiffUtil.Callback() {
      @Override
      public int getOldListSize() {
        return oldList.size();
      }

      @Override
      public int getNewListSize() {
        return newList.size();
      }

      @Override
      public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return mDiffCallback.areItemsTheSame(oldList.get(oldItemPosition),
            newList.get(newItemPosition));
      }

      @Override
      public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return mDiffCallback.areContentsTheSame(oldList.get(oldItemPosition),
            newList.get(newItemPosition));
      }
    }).dispatchUpdatesTo(this);
  }

  /** The item at position; also lets the list load the next page when position is near its end. */
  protected T getItem(int position) {
    mPagedList.loadAround(position);
    return mPagedList.get(position);
  }

  @Override
  public int getItemCount() {
    return mPagedList == null ? 0 : mPagedList.size();
  }
}
