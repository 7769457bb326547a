/*
 * Declares the Retrofit endpoints of the Tenor v1 API, each returning an unexecuted Call whose
 * body may be null. Every method defaults the key, several default locale to the device's Locale
 * string, and paths resolve against BACKEND.
 */
package dev.talmerio.gifs.net

import dev.talmerio.gifs.model.GifImages
import dev.talmerio.gifs.model.Suggestions
import dev.talmerio.gifs.model.Tags

import java.util.Locale

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface TenorService {

    /**
     * pos has no default, so callers must always supply a position; limit defaults to 50.
     */
    @GET("v1/trending")
    fun getTrendingGifs(@Query("limit") limit: String = "50",
                        @Query("locale") language: String = Locale.getDefault().toString(),
                        @Query("key") apiKey: String = "YOUR_TENOR_API_KEY",
                        @Query("media_filter") mediaFilter: String = "minimal",
                        @Query("pos") position: String
    ): Call<GifImages?>

    /**
     * ids takes one string, and this path keeps a trailing slash unlike the others.
     */
    @GET("v1/gifs/")
    fun getGif(@Query("ids") id: String, @Query("key") apiKey: String = "YOUR_TENOR_API_KEY",
               @Query ("media_filter") mediaFilter: String = "minimal"): Call<GifImages?>

    /**
     * Unlike trending, search needs both limit and pos from the caller.
     */
    @GET("v1/search")
    fun getSearchGifs(@Query("q") query: String,
                      @Query("limit") limit: String,
                      @Query("pos") offset: String,
                      @Query("locale") language: String = Locale.getDefault().toString(),
                      @Query("key") apiKey: String = "YOUR_TENOR_API_KEY",
                      @Query("media_filter") mediaFilter: String = "minimal"): Call<GifImages?>

    @GET("v1/autocomplete")
    fun getAutocomplete(@Query("q") query: String,
                      @Query("locale") language: String = Locale.getDefault().toString(),
                      @Query("key") apiKey: String = "YOUR_TENOR_API_KEY"): Call<Suggestions?>

    @GET("v1/tags")
    fun getTags(@Query("key") apiKey: String = "YOUR_TENOR_API_KEY"): Call<Tags?>

    /**
     * locale has no default here, so callers must pass it.
     */
    @GET("v1/trending_terms")
    fun getTrendingTerms(@Query("locale") language: String,
                        @Query("key") apiKey : String = "YOUR_TENOR_API_KEY") : Call<Suggestions?>

    /**
     * limit defaults to 50; the body shares the Suggestions type with autocomplete and trending
     * terms.
     */
    @GET("v1/search_suggestions")
    fun getSuggestions(@Query("q") query: String,
                       @Query("locale") language: String = Locale.getDefault().toString(),
                       @Query("limit") limit: String = "50",
                       @Query("key") apiKey: String = "YOUR_TENOR_API_KEY"): Call<Suggestions?>


    companion object {
        // The trailing slash lets Retrofit append the relative paths instead of replacing the last
        // segment.
        const val BACKEND ="https://api.tenor.com/"
    }
}
