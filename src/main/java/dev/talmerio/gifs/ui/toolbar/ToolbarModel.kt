/*
 * Describes one screen's toolbar: fixed settings such as resource id, navigation and search flags
 * and scroll behavior, plus LiveData holders for title, search query, search focus and menu
 * resource that observers can watch and that can change after construction. The nested Builder
 * gathers values through chained with calls, each of which returns the same builder, and build
 * hands them to the ToolbarModel constructor. Optional callbacks handle search submit, search text
 * change and menu item clicks.
 */
package dev.talmerio.gifs.ui.toolbar

import android.arch.lifecycle.MutableLiveData
import android.support.annotation.IdRes
import android.support.annotation.MenuRes
import android.view.MenuItem

data class ToolbarModel(
        @IdRes val resId: Int,
        val title: MutableLiveData<String> = MutableLiveData(),
        val hasNavigationButton: Boolean,
        val hasSearch: Boolean,
        val searchQuery: MutableLiveData<String?> = MutableLiveData(),
        val onQueryTextSubmit: ((String) -> Boolean)?,
        val onQueryTextChange: ((String) -> Unit)?,
        val searchViewHasFocus: MutableLiveData<Boolean> = MutableLiveData(),
        val scrollBehavior: ToolbarScrollBehavior = ToolbarScrollBehavior.SCROLL_OUT,
        val menuResId: MutableLiveData<Int> = MutableLiveData(),
        val menuItemClickListener: ((MenuItem) -> Boolean)?
) {

    companion object {
        /**
         * Both constants are 0, so an id of 0 means not set or no toolbar depending on the caller.
         */
        const val PARAMETER_NOT_SET = 0
        const val NO_TOOLBAR = 0
    }

    /**
     * Each with method mutates this builder and returns it so calls chain, and a later call
     * overwrites an earlier one.
     */
    class Builder {
        @IdRes
        private var resId = PARAMETER_NOT_SET
        private var title: MutableLiveData<String> = MutableLiveData()
        private var hasNavigationButton: Boolean = false
        private var hasSearch: Boolean = false
        private var searchQuery: MutableLiveData<String?> = MutableLiveData()
        private var onQueryTextSubmit: ((String) -> Boolean)? = null
        private var onQueryTextChange: ((String) -> Unit)? = null
        private var badgeCount: MutableLiveData<Int> = MutableLiveData()
        private var scrollBehavior: ToolbarScrollBehavior = ToolbarScrollBehavior.SCROLL_OUT
        private val menuResId: MutableLiveData<Int> = MutableLiveData()
        private var menuItemClickListener: ((MenuItem) -> Boolean)? = null
        private val searchViewHasFocus: MutableLiveData<Boolean> = MutableLiveData()

        fun withId(@IdRes resId: Int): Builder {
            this.resId = resId
            return this
        }

        /**
         * LiveData.setValue must run on the main thread, so this and the other LiveData-writing
         * methods must too.
         */
        fun withTitle(title: String): Builder {
            this.title.value = title
            return this
        }

        /**
         * Without menuId this stores PARAMETER_NOT_SET (0), and the listener is stored even when
         * null.
         */
        fun withMenu(@MenuRes menuId: Int = PARAMETER_NOT_SET,
                     menuItemClickListener: ((MenuItem) -> Boolean)?): Builder {
            this.menuResId.value = menuId
            this.menuItemClickListener = menuItemClickListener
            return this
        }

        fun withDefaultNavigationButton(): Builder {
            hasNavigationButton = true
            return this
        }

        /**
         * withSearch() with no arguments enables search with a null query and no callbacks.
         */
        fun withSearch(query: String? = null,
                       onQueryTextSubmit: ((String) -> Boolean)? = null,
                       onQueryTextChange: ((String) -> Unit)? = null): Builder {
            hasSearch = true
            searchQuery.value = query
            this.onQueryTextSubmit = onQueryTextSubmit
            this.onQueryTextChange = onQueryTextChange
            return this
        }

        fun withBadge(badgeCount: Int): Builder {
            this.badgeCount.value = badgeCount
            return this
        }

        fun withScrollBehavior(scrollBehavior: ToolbarScrollBehavior): Builder {
            this.scrollBehavior = scrollBehavior
            return this
        }

        /**
         * Passes the builder's own LiveData objects, so two build calls yield models that share
         * those holders.
         */
        fun build(): ToolbarModel = ToolbarModel(resId,
                title,
                hasNavigationButton,
                hasSearch,
                searchQuery,
                onQueryTextSubmit,
                onQueryTextChange,
                searchViewHasFocus,
                scrollBehavior,
                menuResId,
                menuItemClickListener)

    }

}
