/*
 * Tag with searchterm, path, image and name strings, each nullable and null by default.
 */
package dev.talmerio.gifs.model

data class Tag(var searchterm: String? = null,
               var path: String? = null,
               var image: String? = null,
               var name: String? = null)
