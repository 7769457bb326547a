/*
 * Pairs optional tinygif and gif Image entries, both null by default.
 */
package dev.talmerio.gifs.model

data class Images(var tinygif: Image? = null,
                  var gif: Image? = null)
