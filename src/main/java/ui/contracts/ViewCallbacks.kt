/*
 * A Presenter contract adding onStart, onStop and onRefresh callbacks.
 */
package ui.contracts

import app.core.mvp.Presenter

interface ViewCallbacks : Presenter {
    fun onStart()
    fun onStop()
    fun onRefresh()
}
