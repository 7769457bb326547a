/*
 * Opens Categories through the bottom navigation, waits for the tag list from the test catalogue,
 * and taps the first tag to check the search it opens.
 */
package dev.talmerio.gifs.fragments;

import static dev.talmerio.gifs.AppRunner.idleUntil;
import static dev.talmerio.gifs.AppRunner.shown;
import static org.junit.Assert.assertEquals;

import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import dev.talmerio.gifs.AppRunner;
import dev.talmerio.gifs.R;
import dev.talmerio.gifs.activities.MainActivity;
import dev.talmerio.gifs.adapter.TagAdapter;
import dev.talmerio.gifs.ui.search.view.SearchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The tags in a two-column grid; a tap searches for the tag's term. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    @Test
    public void tagsInTwoColumnsOpenTheirSearch() throws Exception {
        MainActivity activity = AppRunner.startApp(null);
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.action_categories);
        idleUntil(() -> shown(activity) instanceof CategoryFragment);
        RecyclerView list = activity.findViewById(R.id.fragmentContainer).findViewById(R.id.recyclerView);

        // The adapter swap, the visible list and a laid-out first row can arrive in separate
        // steps, so all three are waited for.
        idleUntil(() -> list.getAdapter() instanceof TagAdapter && list.getVisibility() == View.VISIBLE
                && list.findViewHolderForAdapterPosition(0) != null);
        // The test catalogue yields two tags, shown in a grid of two columns.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());

        // Tapping the first row, whose term is animals, replaces the screen with a search for that
        // term.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idleUntil(() -> shown(activity) instanceof SearchFragment);
        assertEquals("animals", ((SearchFragment) shown(activity)).getSearchQuery());
    }
}
