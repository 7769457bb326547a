/*
 * Wraps the nullable tag list returned as the body of TenorService.getTags.
 */
package dev.talmerio.gifs.model

data class Tags (
    var tags: List<Tag>? = null
)
