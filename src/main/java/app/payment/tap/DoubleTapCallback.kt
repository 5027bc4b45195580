/*
 * Handles each stage of a double tap contactless payment and reflects it on the presenter, its
 * model and its view. onTap comes first: it stores the tapped amount on the presenter and passes
 * value and currency to the view. Each outcome callback reports its result through
 * onPaymentFinished before touching the model or view.
 */
package app.payment.tap

import analytics.events.ContactlessEntryPoint
import analytics.events.ContactlessPaymentResult
import com.galnobex.GalnoBex
import com.galnobex.domain.money.Money
import com.galnobex.mpsdk.api.io.NfcTapListener
import logging.AppLogger

class DoubleTapCallback(val presenter: QuaneVexPresenter) : NfcTapListener {
    override fun onFailure() {
        presenter.onPaymentFinished(ContactlessPaymentResult.ERROR)
        AppLogger.d("Double tap payment failed: onFailure() called")
        presenter.trackEvent("contactless_payment_error")
        // This puts back the amount that onTap stored, so the retry starts with the same sum.
        presenter.model.setAmount(presenter.amount)
        presenter.attachedView?.onRetry()
    }

    override fun onSUKsExhausted() {
        presenter.onPaymentFinished(ContactlessPaymentResult.SUKS_EXHAUSTED)
        AppLogger.d("SUKs exhausted while making double tap payment: onSUksExhausted() called")
        presenter.view?.reset()
        presenter.view?.onCancel()
    }

    override fun onSuccess() {
        presenter.onPaymentFinished(ContactlessPaymentResult.SUCCESS)
        AppLogger.d("Double tap payment succeeded: onSuccess() called")
        presenter.trackEvent("contactless_payment_success")
        when (presenter.session) {
            // Only a success reached from the double tap or widget entry point sets this flag;
            // other sessions leave it as it was.
            ContactlessEntryPoint.DOUBLE_TAP, ContactlessEntryPoint.WIDGET -> GalnoBex.instance.networkHelper.isDoubleTapEnabled = true
            else -> Unit
        }

        presenter.model.clear()
        presenter.attachedView?.showSuccess()
    }

    override fun onTap(transactionDetails: Money) {
        AppLogger.d("Double tap payment initialized: onTap() called: $transactionDetails")
        presenter.trackEvent("contactless_payment_tap")
        presenter.amount = transactionDetails
        presenter.attachedView?.apply {
            submitAmount(transactionDetails.value, transactionDetails.currency)
            showInput()
        }
        presenter.trackEvent("contactless_payment_start")
    }
}
