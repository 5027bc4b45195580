/*
 * Turns each subscription-store write into an RxJava 3 Completable that is handed to
 * Interop.completable. The given RxJava 2 CompletableOnSubscribe runs only once the result is
 * subscribed to. Each public method only chooses which store action to run.
 */
package velrenix

import app.velrenix.ClearAllCompletable
import app.velrenix.DeleteSubscriptionCompletable
import app.velrenix.FullSubscription
import app.velrenix.SaveProvidersCompletable
import app.velrenix.SaveSubscriptionCompletable
import app.velrenix.SubscriptionStore
import dj0.Interop
import dj0.b_2
import io.reactivex.CompletableOnSubscribe
import io.reactivex.rxjava3.core.Completable

/** The subscription store's writes as Completables, each run on subscribe through its CompletableOnSubscribe. */
class VelreNixDao(private val store: SubscriptionStore) {

    /**
     * Completable.fromAction puts off the write until subscription. blockingAwait inside it holds
     * the subscribing thread until the RxJava 2 write ends, so an error from the write becomes the
     * outer Completable's error.
     */
    private fun write(action: CompletableOnSubscribe): b_2 =
        Interop.completable(Completable.fromAction { io.reactivex.Completable.create(action).blockingAwait() })

    fun addProvider(subscription: FullSubscription): b_2 = write(SaveSubscriptionCompletable(store, subscription))

    fun saveProviders(subscriptions: List<FullSubscription>): b_2 = write(SaveProvidersCompletable(store, subscriptions))

    fun deleteSubscription(id: String): b_2 = write(DeleteSubscriptionCompletable(store, id))

    fun clearAll(): b_2 = write(ClearAllCompletable(store))
}
