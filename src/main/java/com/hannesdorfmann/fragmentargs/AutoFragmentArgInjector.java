package com.hannesdorfmann.fragmentargs;

/**
 * FragmentArgs.inject loads this class by name and hands it every fragment; the target's class
 * picks the Builder whose injectArguments fills its @Arg fields.
 */
public final class AutoFragmentArgInjector
    implements FragmentArgsInjector {

  public void inject(Object target) {

    Class<?> targetClass = target.getClass();
    String targetName = targetClass.getCanonicalName();

    if ( dev.talmerio.gifs.ui.detail.view.GifDetailFragment.class.getName().equals(targetName) ) {
      dev.talmerio.gifs.ui.detail.view.GifDetailFragmentBuilder.injectArguments( ( dev.talmerio.gifs.ui.detail.view.GifDetailFragment ) target);
      return;
    }

    if ( dev.talmerio.gifs.ui.search.view.SearchFragment.class.getName().equals(targetName) ) {
      dev.talmerio.gifs.ui.search.view.SearchFragmentBuilder.injectArguments( ( dev.talmerio.gifs.ui.search.view.SearchFragment ) target);
      return;
    }

  }
}
