// Generated code normally made by the Kotlin Android Extensions plugin, which the served
// kotlin-maven-plugin 1.3.72 cannot apply: the views of fragment_search, looked up by id in a
// view inflated from it.
package kotlinx.android.synthetic.main.fragment_search.view

import android.support.v7.widget.RecyclerView
import android.view.View

import dev.talmerio.gifs.R

val View.trendingTermList: RecyclerView
    get() = findViewById<RecyclerView>(R.id.trendingTermList)!!

val View.autocompleteList: RecyclerView
    get() = findViewById<RecyclerView>(R.id.autocompleteList)!!

val View.suggestionList: RecyclerView
    get() = findViewById<RecyclerView>(R.id.suggestionList)!!

val View.searchList: RecyclerView
    get() = findViewById<RecyclerView>(R.id.searchList)!!
