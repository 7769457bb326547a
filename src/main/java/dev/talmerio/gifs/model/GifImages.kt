/*
 * Holds a list of GIF results together with a next string.
 */
package dev.talmerio.gifs.model

data class GifImages(var results: List<Result>, var next: String)
