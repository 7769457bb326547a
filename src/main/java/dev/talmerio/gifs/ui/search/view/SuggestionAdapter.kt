/*
 * Shows a list of suggestion strings, one item_suggestion row each, and sends every tap to the
 * listener given at construction. The adapter keeps its own copy of the strings, and
 * setSuggestions replaces that copy in full.
 */
package dev.talmerio.gifs.ui.search.view

import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import dev.talmerio.gifs.R
import dev.talmerio.gifs.databinding.ItemSuggestionBinding

class SuggestionAdapter (private val suggestionClickListener: SuggestionClickListener): RecyclerView.Adapter<SuggestionViewHolder>() {

    /**
     * Only setSuggestions changes this list, so rows never change with the caller's list.
     */
    private val suggestions: MutableList<String> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder {
        val binding = DataBindingUtil.inflate<ItemSuggestionBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_suggestion,
            parent,
            false
        )

        return SuggestionViewHolder(
            binding
        )
    }

    override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
        holder.bind(suggestions[position], suggestionClickListener)
    }

    override fun getItemCount(): Int = suggestions.size

    fun setSuggestions(suggestions: List<String>) {
        this.suggestions.clear()
        this.suggestions.addAll(suggestions)
        // A full refresh with no diffing, so every visible row rebinds, even for an empty list.
        notifyDataSetChanged()
    }
}
