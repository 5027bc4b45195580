package app.velrenix

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class ProviderListSource(
    private val store: SubscriptionStore
) : SingleOnSubscribe<List<UtilityBillProviderEntity>> {
    /**
     * Loads synchronously on the subscribing thread. An exception from the store fails the Single.
     */
    override fun subscribe(emitter: SingleEmitter<List<UtilityBillProviderEntity>>) {
        val res = store.loadProviders()
        emitter.onSuccess(res)
    }
}
