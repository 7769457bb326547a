/*
 * Image data with url, preview and an optional dims array. equals and hashCode are overridden so
 * that images with equal dims contents match and hash alike.
 */
package dev.talmerio.gifs.model

import java.util.Arrays

data class Image(var url: String? = null,
                 var preview: String? = null,
                 var dims: IntArray? = null) {

    // dims is compared by content, not by array identity
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Image

        if (url != other.url) return false
        if (preview != other.preview) return false
        if (!Arrays.equals(dims, other.dims)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url?.hashCode() ?: 0
        result = 31 * result + (preview?.hashCode() ?: 0)
        // A null dims adds 0, just as null strings do. Images that equals treats as equal
        // therefore get equal hashes.
        result = 31 * result + (dims?.let { Arrays.hashCode(it) } ?: 0)
        return result
    }
}
