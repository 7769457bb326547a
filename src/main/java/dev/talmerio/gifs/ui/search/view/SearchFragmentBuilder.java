/*
 * Creates SearchFragment instances that carry a required search query under the searchQuery key of
 * their argument Bundle. injectArguments later copies that query into the fragment, so it can only
 * run after one of the build methods has set the arguments.
 */
package dev.talmerio.gifs.ui.search.view;

import android.os.Bundle;
import android.support.annotation.NonNull;

@SuppressWarnings("UnusedReturnValue")
public final class SearchFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public SearchFragmentBuilder(@NonNull String searchQuery) {
    mArguments.putString("searchQuery", searchQuery);
  }

  @NonNull
  public static SearchFragment newSearchFragment(@NonNull String searchQuery) {
    return new SearchFragmentBuilder(searchQuery)
    .build();
  }


  /**
   * Throws IllegalStateException when the fragment has no Bundle or the Bundle lacks the
   * searchQuery key. A key stored with a null value passes.
   */
  public static final void injectArguments(@NonNull SearchFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (!args.containsKey("searchQuery")) {
      throw new IllegalStateException("required argument searchQuery is not set");
    }
    fragment.setSearchQuery(args.getString("searchQuery"));
  }

  @NonNull
  public SearchFragment build() {
    SearchFragment fragment = new SearchFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Lets a caller attach the same arguments to a subclass instance it created itself.
   */
  @NonNull
  public <F extends SearchFragment> F build(@NonNull F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
