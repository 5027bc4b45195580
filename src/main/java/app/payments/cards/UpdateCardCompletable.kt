/*
 * Each subscribe passes the held card to store.updateCard and then calls a on the emitter. If the
 * update throws, that call is skipped.
 */
package app.payments.cards

import dj0.c_2
import dj0.e_2

internal class UpdateCardCompletable(
    private val store: PaymentCardStore,
    private val paymentCard: PaymentCard,
) : e_2 {

    override fun subscribe(emitter: c_2) {
        store.updateCard(paymentCard)
        emitter.a()
    }
}
