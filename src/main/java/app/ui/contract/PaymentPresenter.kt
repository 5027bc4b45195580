package app.ui.contract

import android.content.Intent
import app.core.mvp.Presenter
import app.ui.PurchaseAmount

/** What the tap-to-pay screen and its dialogs ask of the payment presenter. */
interface PaymentPresenter : Presenter {
    fun startIntent(intent: Intent?)
    fun refresh()
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    fun showContent()
    fun showEmptyState()
    fun showTitle(mpsdkEncryptedPIN: String)
    fun showResult(amount: PurchaseAmount)
    fun showProgress(show: Boolean)
    fun showMessage(errorMessage: String)
    fun dismiss()
}
