/*
 * Follows Trending from its progress view through paged results to the detail screen. It also
 * checks that a failed first load ends on the empty view, on both the Trending and Categories
 * tabs. Paging is driven by scrolling to the last row and counting the adapter's items.
 */
package dev.talmerio.gifs.fragments;

import static dev.talmerio.gifs.AppRunner.idleUntil;
import static dev.talmerio.gifs.AppRunner.shown;
import static org.junit.Assert.assertEquals;

import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import dev.talmerio.gifs.AppRunner;
import dev.talmerio.gifs.R;
import dev.talmerio.gifs.activities.MainActivity;
import dev.talmerio.gifs.ui.detail.view.GifDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Trending pages through the gifs as the list is scrolled, a tap opens the detail. */
@RunWith(RobolectricTestRunner.class)
public class TrendingTest {

    @Test
    public void progressThenPagesThenDetail() throws Exception {
        MainActivity activity = AppRunner.startApp(null);
        View screen = activity.findViewById(R.id.fragmentContainer);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The progress view shows at once, before the first page has come back.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_progess).getVisibility());

        idleUntil(() -> list.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.layout_progess).getVisibility());
        assertEquals(50, list.getAdapter().getItemCount());

        // Reaching row 49, the last of the first 50, loads the next page, which the test catalogue
        // fills with 5 more gifs.
        list.scrollToPosition(49);
        idleUntil(() -> list.getAdapter().getItemCount() == 55);
        list.scrollToPosition(54);
        // A second scroll to the end, at row 54, waits a second and still finds 55, so nothing is
        // loaded past the last gif.
        AppRunner.idleFor(1000);
        assertEquals(55, list.getAdapter().getItemCount());

        list.scrollToPosition(0);
        idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        // The click goes to the image inside the row, not to the row itself.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageview).performClick();
        idleUntil(() -> shown(activity) instanceof GifDetailFragment);
        assertEquals("cat1", ((GifDetailFragment) shown(activity)).getGifId());
    }

    /** An error status or no network ends the progress on the empty view, for gifs and tags. */
    @Test
    public void failedFirstPageShowsTheEmptyView() throws Exception {
        // The first backend answers the unknown missing/ path with an error status; at the second
        // address nothing is listening.
        for (String backend : new String[]{AppRunner.startTenor(AppRunner.CATALOGUE) + "missing/", AppRunner.unreachable()}) {
            AppRunner.withBackend(backend, () -> {
                MainActivity activity = AppRunner.startApp(null);
                for (int tab : new int[]{R.id.action_trending, R.id.action_categories}) {
                    ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(tab);
                    // The equality ties the tab to the fragment type: for Trending both sides are
                    // true, and for Categories both are false.
                    idleUntil(() -> shown(activity).getView() != null && (tab == R.id.action_trending) == shown(activity) instanceof TrendingFragment
                            && shown(activity).getView().findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE);
                    assertEquals(View.GONE, shown(activity).getView().findViewById(R.id.layout_progess).getVisibility());
                }
            });
        }
    }
}
