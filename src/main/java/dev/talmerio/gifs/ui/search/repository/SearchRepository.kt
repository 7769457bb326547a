package dev.talmerio.gifs.ui.search.repository

import android.arch.paging.PageKeyedDataSource
import dev.talmerio.gifs.model.Result
import dev.talmerio.gifs.net.TenorService
import java.io.IOException

class SearchRepository(private val tenorService: TenorService, private val query: String) :
    PageKeyedDataSource<String, Result>() {

    override fun loadInitial(params: LoadInitialParams<String>, callback: LoadInitialCallback<String, Result>) {
        // The first page starts at position 0. With no network, as on a failed response, no page
        // is handed on.
        val response = try {
            tenorService.getSearchGifs(query, params.requestedLoadSize.toString(), offset = "0", language = "DE").execute()
        } catch (e: IOException) {
            return
        }
        if (response.isSuccessful) {
            response.body()?.let {
                // The previous-page key is null because only appending is supported; an empty next
                // token ends loading.
                callback.onResult(it.results, null, it.next.ifEmpty { null })
            }
        }
    }

    // Only appending pages is supported.
    override fun loadBefore(params: LoadParams<String>, callback: LoadCallback<String, Result>) {
    }

    override fun loadAfter(params: LoadParams<String>, callback: LoadCallback<String, Result>) {
        val key = params.key
        // The key is the next token returned with the previous page.
        val response = try {
            tenorService.getSearchGifs(query, params.requestedLoadSize.toString(), offset = key, language = "DE").execute()
        } catch (e: IOException) {
            return
        }
        if (response.isSuccessful) {
            response.body()?.let {
                callback.onResult(it.results, it.next.ifEmpty { null })
            }
        }
    }
}
