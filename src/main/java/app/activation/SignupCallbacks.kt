/*
 * Presenter callbacks for closing, retrying, showing messages and toggling progress.
 */
package app.activation

import app.core.mvp.Presenter

interface SignupCallbacks : Presenter {
    fun onClose()
    fun onRetry()
    fun showMessage(message: String)
    fun showProgress()
    fun hideProgress()
}
