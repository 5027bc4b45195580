/*
 * Each subscribe call passes the subscription to the syncer's activateSubscription, then signals
 * the emitter only if that returns without throwing.
 */
package app.subscription.db

import dj0.c_2
import dj0.e_2

/**
 * Activates the given [subscription] through the [syncer].
 */
internal class ActivateSubscription(
    private val syncer: SubscriptionSyncer,
    private val subscription: SubscriptionEntity
) : e_2 {

    override fun subscribe(emitter: c_2) {
        syncer.activateSubscription(subscription)
        (emitter as nj0.b_2.a_2).a()
    }
}
