/*
 * Completable source that wipes the store on each subscription, then completes.
 */
package app.velrenix

import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe

class ClearAllCompletable(
    private val store: SubscriptionStore
) : CompletableOnSubscribe {
    override fun subscribe(emitter: CompletableEmitter) {
        store.clearAll()
        emitter.onComplete()
    }
}
