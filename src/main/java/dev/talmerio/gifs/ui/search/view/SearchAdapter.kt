/*
 * Shows paged search results in a list. Each row inflates the GIF item layout into a holder, and
 * the diff callback lets list updates touch only the items that changed.
 */
package dev.talmerio.gifs.ui.search.view

import android.arch.paging.PagedListAdapter
import android.databinding.DataBindingUtil
import android.support.v7.util.DiffUtil
import android.view.LayoutInflater
import android.view.ViewGroup
import dev.talmerio.gifs.R
import dev.talmerio.gifs.databinding.ItemGifBinding
import dev.talmerio.gifs.model.Result

class SearchAdapter(private val clickListener: SearchClickListener) :
    PagedListAdapter<Result, GifViewHolder>(DIFF_CALLBACK) {

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Result>() {
            // Items count as the same by id, and their contents are compared with Result's equals.
            override fun areItemsTheSame(oldItem: Result, newItem: Result): Boolean = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Result, newItem: Result): Boolean = oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GifViewHolder {
        val binding: ItemGifBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_gif,
                parent,
                false
            )
        return GifViewHolder(binding)
    }

    override fun onBindViewHolder(holder: GifViewHolder, position: Int) {
        // getItem gives null for positions not yet loaded when placeholders are enabled, and such
        // rows stay unbound.
        getItem(position)?.let {
            holder.bind(it, clickListener)
        }
    }
}
