/*
 * Extends Presenter with a single onDismiss callback for implementers.
 */
package screens

import app.core.mvp.Presenter

interface DialogCallbacks : Presenter {
    fun onDismiss()
}
