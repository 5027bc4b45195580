// Stand-in for datastore-rxjava3's RxDataStore (not served): hands on to the served DataStore of datastore-core, as RxJava streams on the RxJava stand-ins.
package androidx.datastore.rxjava3

import androidx.datastore.core.DataStore
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.rx3.asFlowable
import kotlinx.coroutines.rx3.asSingle
import kotlinx.coroutines.rx3.await

class RxDataStore<T : Any>(private val delegate: DataStore<T>, private val scope: CoroutineScope) {

    /** Every stored value, the current one first. */
    fun data(): Flowable<T> = a()

    /** Stores what transform makes of the current value, then emits it. */
    fun updateDataAsync(transform: (T) -> Single<T>): Single<T> = b(transform)

    /** data under its shortened name. */
    fun a(): dj0.g_2<T> = dj0.Interop.flowable(delegate.data.asFlowable(scope.coroutineContext))

    /** updateDataAsync under its shortened name. */
    fun b(transform: (T) -> Single<T>): dj0.t_2<T> = dj0.Interop.single(
        scope.async(SupervisorJob()) { delegate.updateData { transform(it).await() } }
            .asSingle(scope.coroutineContext.minusKey(Job)),
    )
}
