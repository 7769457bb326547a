// Stand-in for Anko (org.jetbrains.anko.sdk25.coroutines), JetBrains' Kotlin helpers for
// Android, which no registry here serves: only View.onClick, as a plain (non-suspending) handler.
package org.jetbrains.anko.sdk25.coroutines

import android.view.View

/**
 * Sets a click listener that runs handler with the clicked view, replacing any earlier listener.
 */
fun View.onClick(handler: (v: View) -> Unit) {
    setOnClickListener { v -> handler(v) }
}
