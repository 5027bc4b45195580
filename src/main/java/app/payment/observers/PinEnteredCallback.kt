package app.payment.observers

import logging.AppLogger

/**
 * Takes the encrypted PIN from the authorization dialog shown over the payment cards page and asks
 * the physical card that wanted it for its PIN details.
 */
class PinEnteredCallback(private val fragment: PaymentCardsFragment) : (String) -> Unit {
    override fun invoke(encryptedPIN: String) {
        AppLogger.instance().log("authorization PIN entered on ${fragment.javaClass.simpleName}")
        // The virtual card's details, when they were asked for; otherwise the physical card's PIN.
        fragment.virtualCardViewModel?.submitPin(encryptedPIN) ?: fragment.physicalCardViewModel?.loadPinDetails(encryptedPIN)
    }
}
