/*
 * Connects a data-bound toolbar layout to a ToolbarModel, covering the menu, the back button, the
 * search view and the scroll flags. The layout is found inside container by the model's resId.
 * prepareToolbar is the only entry point. It reuses the view's existing binding or creates one,
 * sets the model only when none is bound yet, and attaches lifecycleOwner. It then runs the four
 * prepare steps and flushes the bindings. The menu resource and the search query are LiveData
 * observed with lifecycleOwner, so updates follow that owner's lifecycle.
 */
package dev.talmerio.gifs.ui.toolbar

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.databinding.DataBindingUtil
import android.support.design.widget.AppBarLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.content.ContextCompat
import android.support.v7.widget.SearchView
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import dev.talmerio.gifs.R
import dev.talmerio.gifs.databinding.ViewToolbarBinding

class ToolbarManager(private val lifecycleOwner: LifecycleOwner,
                     private val container: View,
                     private val toolbarModel: ToolbarModel) {

    fun prepareToolbar() {
        // With NO_TOOLBAR nothing is set up; otherwise the view must exist, or the !! throws.
        if (toolbarModel.resId != ToolbarModel.NO_TOOLBAR) {
            val view = container.findViewById<View>(toolbarModel.resId)!!

            // An existing binding is reused, so calling prepareToolbar again on the same view does
            // not bind it a second time.
            var toolbarDatabinding: ViewToolbarBinding? = DataBindingUtil.getBinding<ViewToolbarBinding>(view)

            if (toolbarDatabinding == null) {
                toolbarDatabinding = ViewToolbarBinding.bind(view)
            }

            if (toolbarDatabinding != null) {
                // The binding variable "toolbar" holds the model; the "toolbar" field is the view.
                if (toolbarDatabinding.getToolbar() == null) {
                    toolbarDatabinding.setToolbar(toolbarModel)
                }

                // This lets LiveData expressions in the layout update as the owner's lifecycle
                // allows.
                toolbarDatabinding.lifecycleOwner = this.lifecycleOwner

                val toolbar = view.findViewById<Toolbar>(R.id.toolbar)!!

                prepareMenu(toolbar, toolbarModel)
                prepareNavigation(toolbar, toolbarModel)
                prepareSearch(toolbarDatabinding, toolbarModel)
                prepareScrollBehavior(toolbarDatabinding)

                // Bindings are applied now instead of on the next frame, so the toolbar shows the
                // model's values immediately.
                toolbarDatabinding.executePendingBindings()
            }
        }
    }

    private fun prepareMenu(toolbar: Toolbar, toolbarModel: ToolbarModel) {
        toolbarModel.menuResId.observe(lifecycleOwner, object : Observer<Int> {
            override fun onChanged(menuId: Int?) {
                menuId?.let {
                    // Clearing first makes each new menu id replace the old items rather than add
                    // to them; PARAMETER_NOT_SET leaves the menu empty.
                    toolbar.menu.clear()

                    if (it != ToolbarModel.PARAMETER_NOT_SET) toolbar.inflateMenu(it)
                }
            }
        })

        if (toolbarModel.menuItemClickListener != null) {
            toolbar.setOnMenuItemClickListener(object : Toolbar.OnMenuItemClickListener {
                override fun onMenuItemClick(item: MenuItem?): Boolean {
                    item?.let {
                        toolbarModel.menuItemClickListener?.invoke(it)
                    }

                    // The click is reported as unhandled even after the model's listener has run.
                    return false
                }
            })
        }
    }

    private fun prepareNavigation(toolbar: Toolbar, toolbarModel: ToolbarModel) {
        if (toolbarModel.hasNavigationButton) {
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back)

            toolbar.setNavigationOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // An activity owner handles back itself, and a fragment owner forwards it to
                    // its activity if attached; any other owner ignores the tap.
                    if (lifecycleOwner is FragmentActivity) {
                        lifecycleOwner.onBackPressed()
                    } else if (lifecycleOwner is Fragment) {
                        lifecycleOwner.activity?.onBackPressed()
                    }
                }
            })
        }
    }

    private fun prepareSearch(toolbarDatabinding: ViewToolbarBinding, toolbarModel: ToolbarModel) {
        if (toolbarModel.hasSearch) {
            // search_src_text is the text field inside the support SearchView; the !! throws if
            // the field is missing.
            val searchText = toolbarDatabinding.searchView.findViewById<EditText>(R.id.search_src_text)!!

            searchText.setTextColor(ContextCompat.getColor(searchText.context, R.color.white))
            searchText.setHintTextColor(ContextCompat.getColor(searchText.context, R.color.white))

            toolbarModel.searchQuery.observe(lifecycleOwner, object : Observer<String?> {
                override fun onChanged(query: String?) {
                    query?.let {
                        // Passing false only places the text in the field and does not submit it.
                        toolbarDatabinding.searchView.setQuery(query, false)
                    }
                }
            })

            toolbarDatabinding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    query?.let {
                        toolbarModel.onQueryTextSubmit?.invoke(query)
                    }

                    // Returning false lets SearchView carry out its default submit handling.
                    return false
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    newText?.let {
                        toolbarModel.onQueryTextChange?.invoke(newText)
                    }

                    return false
                }
            })
        }
    }

    private fun prepareScrollBehavior(toolbarDatabinding: ViewToolbarBinding) {
        // The cast throws unless the toolbar's parent is an AppBarLayout.
        val layoutParams = toolbarDatabinding.toolbar.layoutParams as AppBarLayout.LayoutParams

        when (toolbarModel.scrollBehavior) {
            // A value of zero clears every flag, so the toolbar stays pinned while content
            // scrolls.
            ToolbarScrollBehavior.FIXED -> layoutParams.scrollFlags = 0
            // SCROLL moves the toolbar off screen with the content, and ENTER_ALWAYS brings it
            // back on any downward scroll.
            ToolbarScrollBehavior.SCROLL_OUT ->
                layoutParams.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                    AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
        }
    }
}
