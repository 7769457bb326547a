/*
 * Each test starts the app through AppRunner, from the launcher activity into MainActivity, and
 * waits on the main looper, where screen changes are posted. The tests cover the first screen, a
 * search opened by the key extra, and which fragment each bottom navigation item puts into the
 * container.
 */
package dev.talmerio.gifs;

import static dev.talmerio.gifs.AppRunner.shown;
import static dev.talmerio.gifs.AppRunner.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.SearchView;
import android.view.View;

import dev.talmerio.gifs.activities.MainActivity;
import dev.talmerio.gifs.fragments.CategoryFragment;
import dev.talmerio.gifs.fragments.TrendingFragment;
import dev.talmerio.gifs.ui.favorites.view.FavouriteFragment;
import dev.talmerio.gifs.ui.preferences.PrefsFragment;
import dev.talmerio.gifs.ui.search.view.SearchFragment;

import hotchemi.android.rate.AppRate;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start, and the bottom navigation. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensTrendingWithBannerAndCountsTheLaunch() throws Exception {
        // AppRate keeps a static instance; clearing it makes the library build a new one for this
        // test's application, so the launch count read below reflects this start alone.
        Field rate = AppRate.class.getDeclaredField("singleton");
        rate.setAccessible(true);
        rate.set(null, null);
        MainActivity activity = startApp(null);

        assertTrue(shown(activity) instanceof TrendingFragment);
        BottomNavigationView navigation = activity.findViewById(R.id.bottom_navigation);
        assertEquals(R.id.action_trending, navigation.getSelectedItemId());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
        // Exactly one launch recorded in AppRate's preferences shows that the start was counted.
        assertEquals(1, activity.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE)
                .getInt("android_rate_launch_times", 0));
    }

    @Test
    public void keyExtraOpensSearchWithItsText() throws Exception {
        MainActivity activity = startApp("cats");

        AppRunner.idleUntil(() -> shown(activity) instanceof SearchFragment);
        SearchView searchView = activity.findViewById(R.id.fragmentContainer).findViewById(R.id.searchView);
        assertEquals("cats", searchView.getQuery().toString());
        // Going back from the search opened at start leads to Trending.
        activity.onBackPressed();
        AppRunner.idleUntil(() -> shown(activity) instanceof TrendingFragment);
    }

    @Test
    public void bottomNavigationSwitchesScreens() throws Exception {
        MainActivity activity = startApp(null);
        BottomNavigationView navigation = activity.findViewById(R.id.bottom_navigation);
        // The two arrays pair up by index: selecting items[i] must bring screens[i] into the
        // container.
        int[] items = {R.id.action_favorites, R.id.action_categories, R.id.action_search, R.id.action_settings};
        Class<?>[] screens = {FavouriteFragment.class, CategoryFragment.class, SearchFragment.class, PrefsFragment.class};

        for (int i = 0; i < items.length; i++) {
            navigation.setSelectedItemId(items[i]);
            // Copied to a local so the lambda captures an effectively final value.
            Class<?> screen = screens[i];
            AppRunner.idleUntil(() -> screen.isInstance(shown(activity)));
        }
    }
}
