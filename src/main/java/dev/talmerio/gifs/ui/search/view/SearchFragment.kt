/*
 * Runs a GIF search screen in which the toolbar's search field drives SearchViewModel and the
 * screen shows its results. The layout holds three suggestion lists (trending terms listed
 * vertically, autocomplete and related suggestions in horizontal rows) and a two-column staggered
 * grid of paged GIF results. Each query from the toolbar is passed to setQuery; only when
 * showGifs() currently holds true does it also load autocomplete, suggestions and a new paged
 * result source that feeds searchAdapter. Tapping a suggestion posts it into the toolbar model's
 * searchQuery, and tapping a GIF stacks a detail fragment on MainActivity.
 */
package dev.talmerio.gifs.ui.search.view

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.arch.paging.PagedList
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import com.hannesdorfmann.fragmentargs.FragmentArgs
import com.hannesdorfmann.fragmentargs.annotation.Arg
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs

import dev.talmerio.gifs.R
import dev.talmerio.gifs.activities.MainActivity
import dev.talmerio.gifs.databinding.FragmentSearchBinding
import dev.talmerio.gifs.model.Result
import dev.talmerio.gifs.ui.base.SimpleBaseFragment
import dev.talmerio.gifs.ui.detail.view.GifDetailFragmentBuilder
import dev.talmerio.gifs.ui.search.viewmodel.SearchViewModel
import dev.talmerio.gifs.ui.toolbar.ToolbarModel

import kotlinx.android.synthetic.main.fragment_search.view.*

@FragmentWithArgs
class SearchFragment : SimpleBaseFragment(), SuggestionClickListener, SearchClickListener {

    private var rootView: View? = null
    // Kept as a field rather than built in onViewCreated, so the paged results already submitted
    // survive view recreation and the same adapter is reattached to searchList.
    internal val searchAdapter = SearchAdapter(this)
    // Scoped to this fragment, so its data outlives view recreation; the first access comes in
    // onCreateView, after the fragment is attached.
    internal val vmSearch : SearchViewModel by lazy {
        ViewModelProviders.of(this).get(SearchViewModel::class.java)
    }

    // The paged source for the latest accepted query, kept so its observers can be removed when
    // the next query replaces it.
    private var searchResults: LiveData<PagedList<Result>>? = null

    // Filled from the fragment arguments and used as the toolbar's initial search text; it stays
    // empty when no argument was given.
    @Arg
    var searchQuery: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Copies the fragment arguments into the @Arg fields, so searchQuery holds its argument
        // value from here on.
        FragmentArgs.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated only once and reused whenever the fragment's view is recreated, so
        // the binding and its view model survive; onViewCreated still runs each time and rebuilds
        // the adapters and observers, which go with the view.
        if (rootView == null) {
            val dataBinding = FragmentSearchBinding.inflate(inflater, container, false)

            dataBinding.vmSearch = vmSearch
            dataBinding.lifecycleOwner = this
            rootView = dataBinding.root
        }

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The suggestion adapters are rebuilt with each view, and their observers use
        // viewLifecycleOwner, so they are dropped with the old view and never stack up on the
        // reused root view.
        val trendingTermsAdapter = SuggestionAdapter(this)
        view.trendingTermList.adapter = trendingTermsAdapter
        view.trendingTermList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        vmSearch.trendingTerms.observe(viewLifecycleOwner, Observer {
            it?.let { suggestions ->
                trendingTermsAdapter.setSuggestions(suggestions.results)
            }
        })

        // Trending terms are requested again every time the view is created.
        vmSearch.loadTrendingTerms()

        val autocompleteAdapter = SuggestionAdapter(this)
        view.autocompleteList.adapter = autocompleteAdapter
        view.autocompleteList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        vmSearch.autocompleteSuggestions.observe(viewLifecycleOwner, Observer {
            it?.let { suggestions ->
                autocompleteAdapter.setSuggestions(suggestions.results)
            }
        })

        // Nested scrolling is turned off for the horizontal rows.
        view.autocompleteList.isNestedScrollingEnabled = false

        val suggestionsAdapter = SuggestionAdapter(this)
        view.suggestionList.adapter = suggestionsAdapter
        view.suggestionList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        vmSearch.suggestions.observe(viewLifecycleOwner, Observer {
            it?.let { suggestions ->
                suggestionsAdapter.setSuggestions(suggestions.results)
            }
        })

        view.suggestionList.isNestedScrollingEnabled = false

        // Two columns, so results fill a staggered two-column grid.
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        view.searchList.layoutManager = layoutManager
        view.searchList.adapter = searchAdapter
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard whenever the screen leaves the foreground.
        hideKeyboard()
    }

    private fun hideKeyboard() {
        activity?.let { activity ->
            (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).apply {
                // When no view has focus, a new View stands in so that the call is still made.
                hideSoftInputFromWindow((activity.currentFocus ?: View(activity)).windowToken, 0)
            }
        }
    }

    // The search callback receives each query the toolbar reports.
    override fun createToolbar(): ToolbarModel = ToolbarModel.Builder()
        .withId(R.id.toolbarLayout)
        .withSearch(searchQuery) { query ->
            vmSearch.setQuery(query)
            // A null showGifs() value skips the whole block, just as false does, so in both cases
            // only setQuery takes effect.
            vmSearch.showGifs().value?.let {showSearchResults ->
                if (showSearchResults) {
                    vmSearch.loadAutoComplete(query)
                    vmSearch.loadSuggestions(query)
                    // Each accepted query observes a new result source, tied to the fragment's
                    // lifecycle, in place of the previous query's.
                    searchResults?.removeObservers(this)
                    searchResults = vmSearch.loadGifs(query)
                    // This observer is bound to the fragment's own lifecycle, not the view's,
                    // which is why the previous source must be released first.
                    searchResults?.observe(this, Observer {
                        it?.apply { searchAdapter.submitList(it) }
                    })
                }
            }
        }
        .withDefaultNavigationButton()
        .build()

    override fun onSuggestionClick(suggestion: String) {
        // postValue hands the text to the toolbar model asynchronously on the main thread, not at
        // once.
        toolbarModel.searchQuery.postValue(suggestion)
        hideKeyboard()
    }

    override fun onGifClickListener(result: Result) {
        // A result with a null id opens the detail screen with an empty id.
        val gifDetailFragment = GifDetailFragmentBuilder.newGifDetailFragment(result.id ?: "")
        (activity as MainActivity).addFragmentOnTop(gifDetailFragment)
    }
}
