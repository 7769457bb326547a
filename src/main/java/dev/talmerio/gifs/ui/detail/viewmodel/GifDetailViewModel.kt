/*
 * Loads one gif by id for a detail screen and exposes it as LiveData, together with a loading flag
 * that callers can also set. It looks in the locally stored favourites first and asks the Tenor
 * service only when the id isn't there. Either source ends by posting the found Result into the
 * gif LiveData. The view model also answers two yes-or-no questions for the screen: whether the
 * gif is a favourite and whether WhatsApp is installed.
 */
package dev.talmerio.gifs.ui.detail.viewmodel

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import dev.talmerio.gifs.model.GifImages
import dev.talmerio.gifs.model.Result
import dev.talmerio.gifs.net.TenorRetrofitBuilder
import dev.talmerio.gifs.net.TenorService
import dev.talmerio.gifs.utils.DeviceUtils
import dev.talmerio.gifs.utils.FavouriteUtils
import java.io.IOException
import kotlinx.coroutines.experimental.launch

class GifDetailViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Built on first use, so the Retrofit service is only created once a gif has to be fetched
     * from the network.
     */
    private val tenorService: TenorService by lazy { TenorRetrofitBuilder.getTenorService(application) }
    private val isLoading = MutableLiveData<Boolean>()
    private val gif = MutableLiveData<Result>()

    fun loadGif(gifId: String) {
        // The body runs in a background coroutine, so the blocking execute call doesn't stall the
        // main thread, and every update uses postValue rather than setting values directly.
        launch {
            isLoading.postValue(true)
            // load from favorites
            FavouriteUtils.getFavouriteGifImages().results
                    .firstOrNull { it.id == gifId }
                    ?.let { gif.postValue(it) }
                    ?: run {
                        // not a favorite - load from Tenor; with no network the loading ends
                        val tenorResponse = try {
                            // Synchronous call. Only transport failures throw; HTTP error codes
                            // come back as an unsuccessful response.
                            tenorService.getGif(gifId).execute()
                        } catch (e: IOException) {
                            isLoading.postValue(false)
                            return@launch
                        }
                        // An unsuccessful response or a missing body posts nothing, so observers
                        // keep whatever gif they had before.
                        if (tenorResponse.isSuccessful && tenorResponse.body() != null) {
                            // Only the first result of the response is used; an unknown id has none.
                            (tenorResponse.body() as GifImages).results.firstOrNull()?.let { gif.postValue(it) }
                        }
                    }
        }
    }

    fun isLoading(): LiveData<Boolean> = isLoading

    /**
     * Posted rather than set, so it can be called from any thread.
     */
    fun setIsLoading(isLoading: Boolean) = this.isLoading.postValue(isLoading)

    fun getGif(): LiveData<Result> = gif

    fun isWhatsAppInstalled(): Boolean = DeviceUtils.isAppInstalled(getApplication(), "com.whatsapp")

    fun isFavorite(id: String): Boolean = FavouriteUtils.isFavourite(id)
}
