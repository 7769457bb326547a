/*
 * Fills one grid cell with a search result. It sets the binding variable, sizes the image to half
 * the screen width with a height following the first media entry's GIF dimensions, paints a random
 * placeholder colour, loads the tiny GIF and sends taps on the whole item to the listener.
 */
package dev.talmerio.gifs.ui.search.view

import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import dev.talmerio.gifs.R
import dev.talmerio.gifs.databinding.ItemGifBinding
import dev.talmerio.gifs.model.Result
import dev.talmerio.gifs.utils.DeviceUtils
import dev.talmerio.gifs.utils.GifUtils
import org.jetbrains.anko.sdk25.coroutines.onClick
import java.util.Random

class GifViewHolder(private var binding: ItemGifBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(result: Result, gifClickListener: SearchClickListener) {
        binding.apply {
            gifResult = result
            // Applies the binding at once, so a recycled item shows the new result rather than
            // waiting for the next frame.
            executePendingBindings()
        }

        binding.imageview.apply {
            val deviceWidth = DeviceUtils.getDeviceWidth(context)
            val itemWidth = deviceWidth / 2
            result.media?.let {
                // Half the screen width, height scaled to keep the GIF's aspect ratio
                val itemHeight = (itemWidth * it[0].gif!!.dims!![1]) / it[0].gif!!.dims!![0]
                // With a 1080-pixel-wide screen and dims of 498 by 280, the cell is 540 by 303,
                // because integer division truncates.
                layoutParams = ViewGroup.LayoutParams(itemWidth, itemHeight)
                setBackgroundColor(ContextCompat.getColor(context, getRandomBackgroundColor()))
                GifUtils.loadGif(it[0].tinygif!!.url, binding.imageview)
                itemView.onClick {
                    gifClickListener.onGifClickListener(result)
                }
            }
        }
    }

    private fun getRandomBackgroundColor(): Int {
        val colors = intArrayOf(
            R.color.item_backgground_1,
            R.color.item_backgground_2,
            R.color.item_backgground_3,
            R.color.item_backgground_4,
            R.color.item_backgground_5,
            R.color.item_backgground_6,
            R.color.item_backgground_7,
            R.color.item_backgground_8
        )
        // A colour is picked afresh on each bind, so a rebound item may change colour.
        return colors[Random().nextInt(colors.size)]
    }
}
