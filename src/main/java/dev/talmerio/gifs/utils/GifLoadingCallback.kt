/*
 * Declares one method through which implementers are handed a Glide GifDrawable.
 */
package dev.talmerio.gifs.utils

import com.bumptech.glide.load.resource.gif.GifDrawable

interface GifLoadingCallback {

    fun onGifLoaded(gifDrawable: GifDrawable)

}
