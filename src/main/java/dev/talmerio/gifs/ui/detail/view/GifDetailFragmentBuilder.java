/*
 * Creates GifDetailFragment instances that carry a required gif id under the gifId key of their
 * argument Bundle. injectArguments later copies that id into the fragment, so it can only run
 * after one of the build methods has set the arguments.
 */
package dev.talmerio.gifs.ui.detail.view;

import android.os.Bundle;
import android.support.annotation.NonNull;

@SuppressWarnings("UnusedReturnValue")
public final class GifDetailFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public GifDetailFragmentBuilder(@NonNull String gifId) {
    mArguments.putString("gifId", gifId);
  }

  @NonNull
  public static GifDetailFragment newGifDetailFragment(@NonNull String gifId) {
    return new GifDetailFragmentBuilder(gifId)
    .build();
  }


  /**
   * Throws IllegalStateException when the fragment has no Bundle or the Bundle lacks the gifId
   * key. A key stored with a null value passes.
   */
  public static final void injectArguments(@NonNull GifDetailFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (!args.containsKey("gifId")) {
      throw new IllegalStateException("required argument gifId is not set");
    }
    fragment.setGifId(args.getString("gifId"));
  }

  @NonNull
  public GifDetailFragment build() {
    GifDetailFragment fragment = new GifDetailFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Lets a caller attach the same arguments to a subclass instance it created itself.
   */
  @NonNull
  public <F extends GifDetailFragment> F build(@NonNull F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
