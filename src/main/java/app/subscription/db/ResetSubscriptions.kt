package app.subscription.db

import dj0.c_2
import dj0.e_2

/**
 * Completes with a successful result or an error when the subscriptions are reset in the
 * database.
 *
 * @property syncer the [SubscriptionSyncer] that clears the stored data
 */
internal class ResetSubscriptions(
    private val syncer: SubscriptionSyncer
) : e_2 {

    /**
     * syncAll() runs synchronously here; if it throws, completion is never signalled and the
     * exception leaves subscribe.
     */
    override fun subscribe(emitter: c_2) {
        syncer.syncAll()
        (emitter as nj0.b_2.a_2).a()
    }
}
