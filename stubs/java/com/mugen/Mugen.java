// Stand-in for Mugen (com.mugen), the RecyclerView load-more library, which no registry here
// serves: only what BaseListFragment uses.
package com.mugen;

import android.support.v7.widget.RecyclerView;

import com.mugen.attachers.BaseAttacher;

public class Mugen {

    /**
     * Returns an attacher for the list; nothing is watched until its start() is called.
     */
    public static BaseAttacher with(RecyclerView recyclerView, MugenCallbacks callbacks) {
        return new BaseAttacher(recyclerView, callbacks);
    }
}
