/*
 * Completable source that replaces the store's whole content with the given list on each
 * subscription, then completes.
 */
package app.velrenix

import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe

class SaveProvidersCompletable(
    private val store: SubscriptionStore,
    private val providers: List<FullSubscription>
) : CompletableOnSubscribe {
    override fun subscribe(emitter: CompletableEmitter) {
        store.saveSubscriptions(providers)
        emitter.onComplete()
    }
}
