/*
 * Lets data-binding layouts load a GIF into an ImageView via the load--gif attribute.
 */
package dev.talmerio.gifs.utils

import android.databinding.BindingAdapter
import android.widget.ImageView

object DatabindingAdapter {

    @BindingAdapter("load--gif")
    @JvmStatic
    fun loadImage(imageView: ImageView, imageUrl: String) {
        GifUtils.loadGif(imageUrl, imageView)
    }
}
