package app.payment.observers

import logging.AppLogger

/**
 * Takes the encrypted PIN from the authorization dialog shown over the payment cards page. The page
 * keeps no pending card action that waits for it, so the PIN is only acknowledged in the log.
 */
class PinEnteredCallback(private val fragment: PaymentCardsFragment) : (String) -> Unit {
    override fun invoke(encryptedPIN: String) {
        AppLogger.instance().log("authorization PIN entered on ${fragment.javaClass.simpleName}")
    }
}
