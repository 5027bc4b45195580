/*
 * Each subscribe adds the held card to the store and then calls a on the emitter. If addCard
 * throws, that call is skipped.
 */
package app.payments.cards

import dj0.c_2
import dj0.e_2

internal class AddCardCompletable(
    private val store: PaymentCardStore,
    private val paymentCard: PaymentCard,
) : e_2 {

    override fun subscribe(emitter: c_2) {
        // Runs before emitter.a, so any failure in the store propagates out of subscribe.
        store.addCard(paymentCard)
        emitter.a()
    }
}
