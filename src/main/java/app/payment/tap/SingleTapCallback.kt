/*
 * Handles the stages of a single tap payment and retries failed authorizations for the given
 * reference. A failure cancels the authorized transaction and authorizes again, passing this same
 * callback so retryCount keeps growing across attempts. When retries run out, the presenter, model
 * and view get the error result instead. retryCount also feeds the retry analytics.
 */
package app.payment.tap

import analytics.events.AnalyticsLogger
import analytics.events.ContactlessPaymentResult
import analytics.events.ContactlessPaymentRetriedEvent
import analytics.events.ResultStatus
import app.cvm.TransactionErrorKind
import app.livedata.setUnitValue
import com.sylatix.mpsdk.walletusabilitylayer.api.Wul
import com.galnobex.mpsdk.api.io.NfcListener
import logging.AppLogger

class SingleTapCallback(val presenter: QuaneVexPresenter, val reference: String) : NfcListener {
    var retryCount = 0

    override fun onFailedNFCCommunication() {
        if (presenter.attachedView != null) {
            // The intent is started only while a view is attached.
            presenter.startIntent(null)
        }
    }

    override fun onFailure(errorKind: TransactionErrorKind, error: Exception) {
        // Retry up to three times unless the terminal itself reported the error
        if (errorKind != TransactionErrorKind.TERMINAL_ERROR && retryCount++ < 3) {
            presenter.paymentModuleProvider.getSettingsModule().cancelAuthorizedTransaction()

            // No card left to pay with
            if (Wul.getCardManager().selectedCard == null && Wul.getCardManager().cardCount == 0) {
                presenter.navigationEvent.setUnitValue()
                // Returning here skips logRetryMetrics below, unlike both other failure paths.
                return
            }

            presenter.paymentModuleProvider.getSettingsModule().authorizeTransaction(reference, this)

        } else {
            presenter.onPaymentFinished(ContactlessPaymentResult.ERROR)
            AppLogger.d("Single tap payment failed: onFailure() called")
            presenter.trackEvent("contactless_payment_error")
            presenter.model.setAmount(presenter.amount)
            presenter.view?.onRetry()
        }
        logRetryMetrics(ResultStatus.ERROR)
    }

    override fun onSuccess() {
        presenter.onPaymentFinished(ContactlessPaymentResult.SUCCESS)
        AppLogger.d("Single tap payment succeeded: onSuccess() called")
        presenter.trackEvent("contactless_payment_success")
        // Retry metrics are logged on success only if at least one retry happened.
        if (retryCount > 0)
            logRetryMetrics(ResultStatus.SUCCESS)

        presenter.model.clear()
        presenter.attachedView?.showSuccess()
    }

    override fun onSUKsExhausted() {
        presenter.onPaymentFinished(ContactlessPaymentResult.SUKS_EXHAUSTED)
        AppLogger.d("SUKs exhausted while making single tap payment: onSUksExhausted() called")
        presenter.view?.reset()
        presenter.view?.onCancel()
    }

    override fun onTap() {
        AppLogger.d("Single tap payment prepared: onTap() called")
        presenter.trackEvent("contactless_payment_start")
        presenter.attachedView?.showInput()
    }

    fun logRetryMetrics(status: ResultStatus) {
        AnalyticsLogger.logValue("Contactless Payment Retried Count", 1.0)
        AnalyticsLogger.logTimestamped("First Time Contactless Payment Retried", true)
        AnalyticsLogger.logTimestamped("Last Time Contactless Payment Retried", false)
        // The event records the given status together with how many retries have been counted so
        // far.
        AnalyticsLogger.logEvent(ContactlessPaymentRetriedEvent(status, retryCount))
    }
}
