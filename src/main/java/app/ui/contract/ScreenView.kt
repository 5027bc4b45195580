/*
 * Declares a presenter contract for a screen: user actions and refresh, toggling progress,
 * launching intents and receiving their activity results, and showing results, messages or titles.
 */
package app.ui.contract

import android.content.Intent
import app.core.mvp.Presenter
import app.ui.PurchaseAmount

interface ScreenView : Presenter {
    fun onConfirm()
    fun onCancel()
    fun onRetry()
    fun refresh()

    fun showProgress(show: Boolean)

    fun startIntent(
        intent: Intent
    )

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    fun showResult(
        transaction: PurchaseAmount
    )

    fun showMessage(message: String)

    fun showTitle(title: String)
}
