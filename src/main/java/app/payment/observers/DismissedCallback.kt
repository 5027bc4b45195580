package app.payment.observers

import logging.AppLogger

/** Called when the authorization dialog over the payment cards page closes without a PIN. */
class DismissedCallback(private val fragment: PaymentCardsFragment) : () -> Unit {
    override fun invoke() {
        AppLogger.instance().log("authorization dismissed on ${fragment.javaClass.simpleName}")
    }
}
