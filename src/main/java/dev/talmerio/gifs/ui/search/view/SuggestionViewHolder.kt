/*
 * Binds one suggestion string into its row layout and reports taps on the row to the listener.
 */
package dev.talmerio.gifs.ui.search.view

import android.support.v7.widget.RecyclerView

import dev.talmerio.gifs.databinding.ItemSuggestionBinding

import org.jetbrains.anko.sdk25.coroutines.onClick

class SuggestionViewHolder(private var binding: ItemSuggestionBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(suggestion: String, suggestionClickListener: SuggestionClickListener) {
        binding.name = suggestion
        // Applies the new text at once instead of on the next frame, so a recycled row doesn't
        // show its old suggestion.
        binding.executePendingBindings()

        // The handler is replaced on every bind, so a recycled row reports the suggestion it shows
        // now.
        itemView.onClick {
            suggestionClickListener.onSuggestionClick(suggestion)
        }
    }
}
