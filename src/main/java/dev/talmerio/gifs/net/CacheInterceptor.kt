/*
 * Rewrites each response's Cache-Control header based on connectivity. While a network is
 * connected or connecting, the response may be cached for four hours. Otherwise the header asks
 * for cached copies up to four hours stale.
 */
package dev.talmerio.gifs.net

import android.content.Context
import android.net.ConnectivityManager

import okhttp3.Interceptor
import okhttp3.Response

/**
 * caches responses to avoid unnecessary empty requests with offline access
 */
class CacheInterceptor(private val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain?): Response? {
        // A null chain gives a null response, and both branches then return null.
        val response = chain?.proceed(chain.request())
        return when {
            // Connectivity is checked only after the request was sent, so it affects the response
            // header alone.
            isOnline(context) -> response?.newBuilder()
                    ?.header("Cache-Control", "public, max-age=14400")
                    ?.build()
            else -> response?.newBuilder()
                    ?.header("Cache-Control", "public, only-if-cached, max-stale=14400")
                    ?.build()
        }
    }


    /**
     * checks if we are connected to the internet
     */
    private fun isOnline(context: Context): Boolean =
            (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                    .activeNetworkInfo?.isConnectedOrConnecting == true

}
