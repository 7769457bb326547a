/*
 * Receives the search result whose item the user tapped.
 */
package dev.talmerio.gifs.ui.search.view

import dev.talmerio.gifs.model.Result

interface SearchClickListener {
    fun onGifClickListener(result: Result)
}
