/*
 * An MvpView contract with loading, hide-loading, empty and error callbacks.
 */
package ui.contracts

import app.core.mvp.MvpView

interface PresenterCallbacks : MvpView {
    fun onShowLoading()
    fun onHideLoading()
    fun onEmpty()
    fun onError()
}
