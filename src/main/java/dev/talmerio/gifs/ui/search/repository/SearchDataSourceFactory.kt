/*
 * Supplies the paging library with search data sources that share one service and one fixed query.
 */
package dev.talmerio.gifs.ui.search.repository

import android.arch.paging.DataSource
import dev.talmerio.gifs.model.Result
import dev.talmerio.gifs.net.TenorService

class SearchDataSourceFactory(private val tenorService: TenorService, private val query: String) :
    DataSource.Factory<String, Result>() {

    /**
     * Each call builds a new source, since an invalidated source cannot be reused.
     */
    override fun create(): DataSource<String, Result> {
        return SearchRepository(tenorService, query)
    }
}
