/*
 * Fills the three view fields of a BaseListFragment from an inflated layout and clears them again.
 * The constructor looks each view up by id and type, failing at once if one is missing or of
 * another class; unbind nulls the fields and the stored target, so a second unbind throws
 * IllegalStateException.
 */
package dev.talmerio.gifs.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.talmerio.gifs.R;

public class BaseListFragment_ViewBinding implements Unbinder {
  private BaseListFragment target;

  @UiThread
  public BaseListFragment_ViewBinding(BaseListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'mEmptyView'", RelativeLayout.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.layout_progess, "field 'mProgressView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseListFragment target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mProgressView = null;
  }
}
