package dev.talmerio.gifs.ui.base

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View

import dev.talmerio.gifs.ui.toolbar.ToolbarManager
import dev.talmerio.gifs.ui.toolbar.ToolbarModel

/**
 * to be easily extended by other fragments
 *
 * sets up the toolbar of the fragment's view
 */
open class SimpleBaseFragment : Fragment() {

    /**
     * Built lazily on first access, so the overridable createToolbar runs after subclass
     * construction.
     */
    val toolbarModel: ToolbarModel by lazy {
        createToolbar() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super so the view exists, passing this fragment as the lifecycle owner.
        ToolbarManager(this, view, toolbarModel).prepareToolbar()
    }

    /**
     * built with the builder pattern, override to create the toolbar's content
     */
    protected open fun createToolbar(): ToolbarModel =
            ToolbarModel.Builder().build()
}
