// Stand-in for Mugen (com.mugen), the RecyclerView load-more library, which no registry here
// serves: only what BaseListFragment uses.
package com.mugen;

/**
 * What the attacher asks before it loads more, and what it calls to load more.
 */
public interface MugenCallbacks {

    void onLoadMore();

    boolean isLoading();

    boolean hasLoadedAllItems();
}
