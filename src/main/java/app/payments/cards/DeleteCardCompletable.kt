/*
 * Each subscribe deletes the held token's card locally and then remotely through the store, and
 * then calls the emitter's a.
 */
package app.payments.cards

import dj0.c_2
import dj0.e_2

internal class DeleteCardCompletable(
    private val store: PaymentCardStore,
    private val token: String,
) : e_2 {

    override fun subscribe(emitter: c_2) {
        store.deleteCard(token)
        emitter.a()
    }
}
