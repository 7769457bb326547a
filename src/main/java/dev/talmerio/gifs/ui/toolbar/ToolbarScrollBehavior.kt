/*
 * Selects whether the toolbar stays fixed or scrolls out of view.
 */
package dev.talmerio.gifs.ui.toolbar

enum class ToolbarScrollBehavior {
    FIXED,
    SCROLL_OUT,
}
