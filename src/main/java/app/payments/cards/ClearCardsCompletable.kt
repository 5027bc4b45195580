/*
 * Each subscribe calls deleteAllCards on the store and then calls the emitter's a.
 */
package app.payments.cards

import dj0.c_2
import dj0.e_2

internal class ClearCardsCompletable(
    private val store: PaymentCardStore,
) : e_2 {

    override fun subscribe(emitter: c_2) {
        store.deleteAllCards()
        emitter.a()
    }
}
