/*
 * Holds the state of a GIF search screen. Trending terms, suggestions and autocomplete are each
 * fetched in their own coroutine through a shared, lazily built service, and their results are
 * posted into private mutable LiveData that callers only see read-only. GIF results come as a
 * paged LiveData built fresh for each query. Each call starts an independent request, so when
 * calls overlap, the last one to finish sets the value.
 */
package dev.talmerio.gifs.ui.search.viewmodel

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.paging.LivePagedListBuilder
import android.arch.paging.PagedList

import dev.talmerio.gifs.model.Result
import dev.talmerio.gifs.model.Suggestions
import dev.talmerio.gifs.net.TenorRetrofitBuilder
import dev.talmerio.gifs.net.TenorService
import dev.talmerio.gifs.ui.search.repository.SearchDataSourceFactory

import java.io.IOException

import kotlinx.coroutines.experimental.launch

class SearchViewModel(application: Application) : AndroidViewModel(application) {

  /**
   * Built on first use by any load method or by loadGifs, so creating the view model makes no
   * network setup.
   */
  private val tenorService: TenorService by lazy {
    TenorRetrofitBuilder.getTenorService(application)
  }

  private val autocompleteData = MutableLiveData<Suggestions>()
  private val suggestionsData = MutableLiveData<Suggestions>()
  private val trendingTermsData = MutableLiveData<Suggestions>()
  private val showGifs = MutableLiveData<Boolean>()

  val autocompleteSuggestions: LiveData<Suggestions>
    get() = autocompleteData

  val suggestions: LiveData<Suggestions>
    get() = suggestionsData

  val trendingTerms: LiveData<Suggestions>
    get() = trendingTermsData

  fun showGifs(): LiveData<Boolean> = showGifs

  fun loadTrendingTerms() {
    launch {
      val request = tenorService.getTrendingTerms("DE")
      // execute() blocks, so it runs inside launch and results go out via postValue. On failure,
      // or with no network, the previous terms stay.
      val response = try { request.execute() } catch (e: IOException) { return@launch }

      if (response.isSuccessful && response.body() != null) {
        trendingTermsData.postValue(response.body())
      }
    }
  }

  fun loadSuggestions(query: String) {
    launch {
      val request = tenorService.getSuggestions(query)
      val response = try { request.execute() } catch (e: IOException) { null }

      when {
        // A failed response, or no network, posts an empty list so stale suggestions clear. A
        // successful response with no body posts nothing.
        response != null && response.isSuccessful -> if (response.body() != null) suggestionsData.postValue(response.body())
        else -> suggestionsData.postValue(Suggestions(mutableListOf()))
      }
    }
  }

  fun loadAutoComplete(query: String) {
    launch {
      val request = tenorService.getAutocomplete(query)
      val response = try { request.execute() } catch (e: IOException) { return@launch }

      if (response.isSuccessful && response.body() != null) {
        // Drops only entries exactly equal to the query, case-sensitive: query "cat" with results
        // ["cat", "cats"] posts ["cats"].
        val results = response.body()!!.results.filter { it != query }
        val body = Suggestions(results)

        autocompleteData.postValue(body)
      }
    }
  }

  fun loadGifs(query: String): LiveData<PagedList<Result>> {
    // With placeholders off, the list grows as pages arrive: about 30 items at first, then pages
    // of 20.
    val config = PagedList.Config.Builder()
      .setEnablePlaceholders(false)
      .setInitialLoadSizeHint(30)
      .setPageSize(20)
      .build()

    val dataSourceFactory = SearchDataSourceFactory(tenorService, query)
    // Each call returns a new LiveData with its own data source, so a new query needs the new list
    // to be observed.
    return LivePagedListBuilder(dataSourceFactory, config).build()
  }

  fun setQuery(query: String) {
    // Uses setValue, so it must run on the main thread: "a" gives false and "ab" gives true.
    showGifs.value = (query.length >= 2)
  }

}
