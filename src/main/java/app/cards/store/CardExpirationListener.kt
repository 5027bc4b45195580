/*
 * Starts getCardDesign for an expiring card's token, adds the subscription to service.disposables,
 * and then returns false so the payload is not accepted.
 */
package app.cards.store

import com.galnobex.payment_cards.data.notification.contract.CardExpirationPayLoad
import app.notifications.core.PayloadFilter

class CardExpirationListener(
    private val service: PaymentCardsRepository
) : PayloadFilter<Any?> {

    override fun accepts(payload: Any?): Boolean {
        // Any payload that is not a CardExpirationPayLoad, including null, throws
        // ClassCastException here.
        payload as CardExpirationPayLoad
        service.getCardDesign(payload.cardExpiration.token)
            .subscribe()
            .also(service.disposables::add)
        return false
    }
}
