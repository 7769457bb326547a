/*
 * Binds the holder's imageView field to the view with id imageview, and clears that field again on
 * unbind.
 */
package dev.talmerio.gifs.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.talmerio.gifs.R;

public class GifAdapter$GifViewHolder_ViewBinding implements Unbinder {
  private GifAdapter.GifViewHolder target;

  @UiThread
  public GifAdapter$GifViewHolder_ViewBinding(GifAdapter.GifViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or is not an ImageView.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GifAdapter.GifViewHolder target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
