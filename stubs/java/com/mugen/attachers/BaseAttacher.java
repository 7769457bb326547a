// Stand-in for Mugen (com.mugen), the RecyclerView load-more library, which no registry here
// serves: only what BaseListFragment uses.
package com.mugen.attachers;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.mugen.MugenCallbacks;

/**
 * Calls onLoadMore when the last visible item comes within the load-more offset of the end of the
 * list, unless a load is running or all items are loaded.
 */
public class BaseAttacher {

    private final RecyclerView mRecyclerView;
    private final MugenCallbacks mCallbacks;
    private int mLoadMoreOffset;

    public BaseAttacher(RecyclerView recyclerView, MugenCallbacks callbacks) {
        mRecyclerView = recyclerView;
        mCallbacks = callbacks;
    }

    public BaseAttacher setLoadMoreOffset(int loadMoreOffset) {
        mLoadMoreOffset = loadMoreOffset;
        return this;
    }

    public BaseAttacher start() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The layout manager is read on every scroll, as it may be replaced after start.
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int lastVisible = getLastVisibleItemPosition(layoutManager);
                if (lastVisible == RecyclerView.NO_POSITION) {
                    return;
                }
                int itemCount = layoutManager.getItemCount();
                if (itemCount - 1 - lastVisible <= mLoadMoreOffset
                        && !mCallbacks.isLoading() && !mCallbacks.hasLoadedAllItems()) {
                    mCallbacks.onLoadMore();
                }
            }
        });
        return this;
    }

    /**
     * Adapter position of the last visible item; NO_POSITION when nothing is shown or the layout
     * manager is of another kind.
     */
    private static int getLastVisibleItemPosition(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            // GridLayoutManager is a LinearLayoutManager.
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            // One last position per span; the largest is the last visible item.
            int[] positions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            int last = RecyclerView.NO_POSITION;
            for (int position : positions) {
                last = Math.max(last, position);
            }
            return last;
        }
        return RecyclerView.NO_POSITION;
    }
}
