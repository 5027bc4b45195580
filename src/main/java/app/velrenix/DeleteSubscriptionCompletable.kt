/*
 * Completable source that deletes one subscription with its invoices and fields on each
 * subscription, then completes.
 */
package app.velrenix

import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe

class DeleteSubscriptionCompletable(
    private val store: SubscriptionStore,
    private val id: String
) : CompletableOnSubscribe {
    override fun subscribe(emitter: CompletableEmitter) {
        store.deleteSubscriptionRow(id = id)
        emitter.onComplete()
    }
}
