/*
 * One result with id, url, title, tags and a list of Images media entries, all nullable.
 */
package dev.talmerio.gifs.model

data class Result(var id: String? = null,
                  var url: String? = null,
                  var media: List<Images>? = null,
                  var tags: List<String>? = null,
                  var title: String? = null)
