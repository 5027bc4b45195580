/*
 * Each subscribe replaces the store's cards with the held list through saveAllCards, and then
 * calls the emitter's a.
 */
package app.payments.cards

import dj0.c_2
import dj0.e_2

internal class SaveCardsCompletable(
    private val store: PaymentCardStore,
    private val cards: ArrayList<PaymentCard>,
) : e_2 {

    override fun subscribe(emitter: c_2) {
        store.saveAllCards(cards)
        emitter.a()
    }
}
