/*
 * Single source that reads all stored subscriptions from the store on each subscription and emits
 * them.
 */
package app.velrenix

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class ProviderListSource(
    private val store: SubscriptionStore
) : SingleOnSubscribe<List<FullSubscription>> {
    override fun subscribe(emitter: SingleEmitter<List<FullSubscription>>) {
        val res = store.loadProviders()
        emitter.onSuccess(res)
    }
}
