// Stand-in for Anko (org.jetbrains.anko), JetBrains' Kotlin helpers for Android, which no
// registry here serves: only the alert builder that GifDetailFragment uses.
package org.jetbrains.anko

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

/**
 * Builds an alert dialog with this message; show() creates and shows it.
 */
class AlertBuilder(ctx: Context, message: CharSequence) {

    private val builder = AlertDialog.Builder(ctx).setMessage(message)

    /**
     * A button with this text resource; a tap runs onClicked, then the dialog closes.
     */
    fun positiveButton(buttonText: Int, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setPositiveButton(buttonText) { dialog, _ -> onClicked(dialog) }
    }

    fun show(): AlertDialog = builder.show()
}

/**
 * An alert with this message, set up by init; call show() on the result to display it.
 */
fun Context.alert(message: CharSequence, init: AlertBuilder.() -> Unit = {}): AlertBuilder {
    return AlertBuilder(this, message).apply(init)
}
