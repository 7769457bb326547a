/*
 * Wraps a read-only list of suggestion strings under results.
 */
package dev.talmerio.gifs.model

data class Suggestions(val results: List<String>)
