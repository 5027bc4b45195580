/*
 * Completable source that writes one subscription with its invoices and fields to the store, then
 * completes.
 */
package app.velrenix

import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe

class SaveSubscriptionCompletable(
    val store: SubscriptionStore,
    private val subscription: FullSubscription
) : CompletableOnSubscribe {
    override fun subscribe(emitter: CompletableEmitter) {
        store.saveSubscription(subscription = subscription)
        emitter.onComplete()
    }
}
