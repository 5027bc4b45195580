package app.payments.cards

import dj0.n_2
import pj0.c_2

/**
 * T is never used; the emitted value is always ArrayList<PaymentCard>.
 */
internal class LoadCardsSource<T>(
    private val store: PaymentCardStore,
) : n_2<Any?> {

    // Emits the stored cards, or completes empty when none are available.
    override fun a(emitter: c_2.a_2<Any?>) {
        store.getPaymentCards()?.let(emitter::c) ?: emitter.a()
    }
}
