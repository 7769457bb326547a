/*
 * Drives the search screen in MainActivity. One test types into the SearchView and follows the
 * trending terms, autocomplete, suggestions and results through to the detail. The other scrolls
 * through paged results. list and count read RecyclerViews from the fragment container; count
 * returns 0 while a list has no adapter, so waits can poll it before the screen is bound.
 */
package dev.talmerio.gifs.ui.search;

import static dev.talmerio.gifs.AppRunner.idleUntil;
import static dev.talmerio.gifs.AppRunner.shown;
import static org.junit.Assert.assertEquals;

import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;

import dev.talmerio.gifs.AppRunner;
import dev.talmerio.gifs.R;
import dev.talmerio.gifs.activities.MainActivity;
import dev.talmerio.gifs.ui.detail.view.GifDetailFragment;
import dev.talmerio.gifs.ui.search.view.SearchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Search with trending terms, suggestions and paged results. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private static RecyclerView list(MainActivity activity, int id) {
        return activity.findViewById(R.id.fragmentContainer).findViewById(id);
    }

    private static int count(MainActivity activity, int id) {
        RecyclerView list = list(activity, id);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void twoCharactersLoadSuggestionsAndResults() throws Exception {
        MainActivity activity = AppRunner.startApp(null);
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.action_search);
        // Two trending terms must be shown before typing starts.
        idleUntil(() -> shown(activity) instanceof SearchFragment && count(activity, R.id.trendingTermList) == 2);
        SearchView searchView = activity.findViewById(R.id.fragmentContainer).findViewById(R.id.searchView);

        searchView.setQuery("c", false);
        // A single character must not start a search: after 1000 ms the trending terms stay
        // visible and the result list stays hidden.
        AppRunner.idleFor(1000);
        assertEquals(View.VISIBLE, list(activity, R.id.trendingTermList).getVisibility());
        assertEquals(View.GONE, list(activity, R.id.searchList).getVisibility());

        searchView.setQuery("ca", false);
        // Two characters load three lists together. The wait also needs the first result row to be
        // bound, which a click needs later.
        idleUntil(() -> count(activity, R.id.searchList) == 1 && count(activity, R.id.autocompleteList) == 1
                && count(activity, R.id.suggestionList) == 2 && list(activity, R.id.searchList).findViewHolderForAdapterPosition(0) != null);
        assertEquals(View.GONE, list(activity, R.id.trendingTermList).getVisibility());
        assertEquals(View.VISIBLE, list(activity, R.id.searchList).getVisibility());

        // Clicking the one autocomplete entry must put cats into the search box.
        list(activity, R.id.autocompleteList).findViewHolderForAdapterPosition(0).itemView.performClick();
        idleUntil(() -> "cats".equals(searchView.getQuery().toString()));

        // The results for the new query are waited for again before a row is clicked.
        idleUntil(() -> list(activity, R.id.searchList).findViewHolderForAdapterPosition(0) != null);
        list(activity, R.id.searchList).findViewHolderForAdapterPosition(0).itemView.performClick();
        idleUntil(() -> shown(activity) instanceof GifDetailFragment);
        assertEquals("cat1", ((GifDetailFragment) shown(activity)).getGifId());
    }

    @Test
    public void resultsPageUntilTheNextCursorIsEmpty() throws Exception {
        // The test waits for the search screen to show 30 results for filler.
        MainActivity activity = AppRunner.startApp("filler");
        idleUntil(() -> shown(activity) instanceof SearchFragment && count(activity, R.id.searchList) == 30);

        // Showing row 29 puts it within one page of the end, so PagedList.loadAround asks for the
        // next page. The list grows from 30 to 52, so the second page holds 22 rows.
        list(activity, R.id.searchList).scrollToPosition(29);
        idleUntil(() -> count(activity, R.id.searchList) == 52);
        // Row 51 is the last row, yet the count must stay at 52 after 1000 ms, because the second
        // page's next cursor is empty and no third page is loaded.
        list(activity, R.id.searchList).scrollToPosition(51);
        AppRunner.idleFor(1000);
        assertEquals(52, count(activity, R.id.searchList));
    }
}
