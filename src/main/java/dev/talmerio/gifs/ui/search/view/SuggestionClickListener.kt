/*
 * Reports which suggestion text the user tapped.
 */
package dev.talmerio.gifs.ui.search.view

interface SuggestionClickListener {
    fun onSuggestionClick(suggestion: String)
}
