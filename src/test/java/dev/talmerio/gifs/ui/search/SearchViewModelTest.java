/*
 * Calls SearchViewModel's load methods directly, outside any screen, and checks the LiveData each
 * one fills. One test runs all four loads against two failing backends, a missing path and an
 * unreachable one. It expects an empty suggestion list, no value for autocomplete or trending
 * terms, and no crashes. The other test checks that autocomplete for dance yields an empty list.
 */
package dev.talmerio.gifs.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import dev.talmerio.gifs.AppRunner;
import dev.talmerio.gifs.ui.search.viewmodel.SearchViewModel;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The search view model's handling of Tenor's answers. */
@RunWith(RobolectricTestRunner.class)
public class SearchViewModelTest {

    @Test
    public void failedResponsesClearSuggestionsOnly() throws Exception {
        List<Throwable> crashes = AppRunner.crashes();
        // Appending missing/ to the started backend's address gives a base path whose requests
        // fail, while unreachable() gives one that cannot be connected to.
        for (String backend : new String[]{AppRunner.startTenor(AppRunner.CATALOGUE) + "missing/", AppRunner.unreachable()}) {
            AppRunner.withBackend(backend, () -> {
                SearchViewModel search = new SearchViewModel(RuntimeEnvironment.getApplication());
                search.loadTrendingTerms();
                search.loadAutoComplete("ca");
                search.loadSuggestions("ca");
                search.loadGifs("ca");
                AppRunner.idleUntil(() -> search.getSuggestions().getValue() != null);
                // Suggestions are the only value that is awaited. The extra 500 ms lets the other
                // loads finish before their null values are checked.
                AppRunner.idleFor(500);
                assertEquals(List.of(), search.getSuggestions().getValue().getResults());
                assertNull(search.getAutocompleteSuggestions().getValue());
                assertNull(search.getTrendingTerms().getValue());
            });
        }
        assertEquals(List.of(), crashes);
    }

    @Test
    public void autocompleteLeavesOutTheQueryItself() throws Exception {
        AppRunner.startTenor(AppRunner.CATALOGUE);
        SearchViewModel search = new SearchViewModel(RuntimeEnvironment.getApplication());

        search.loadAutoComplete("dance");
        AppRunner.idleUntil(() -> search.getAutocompleteSuggestions().getValue() != null);
        // The autocomplete answer for dance is expected to hold only the query itself, which the
        // view model leaves out, so the list is empty.
        assertEquals(List.of(), search.getAutocompleteSuggestions().getValue().getResults());
    }
}
