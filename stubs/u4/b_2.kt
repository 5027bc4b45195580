// Stand-in for DataStore's RxDataStore under its shortened name: hands on to the real DataStore (a = data, b = updateDataAsync), on the RxJava stand-ins.
package u4

import androidx.datastore.core.DataStore
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.rx3.asFlowable
import kotlinx.coroutines.rx3.asSingle
import kotlinx.coroutines.rx3.await

class b_2<T : Any>(private val delegate: DataStore<T>, private val scope: CoroutineScope) {

    /** Every stored value, the current one first. */
    fun a(): dj0.g_2<T> = dj0.Interop.flowable(delegate.data.asFlowable(scope.coroutineContext))

    /** Stores what transform makes of the current value, then emits it. */
    fun b(transform: (T) -> Single<T>): dj0.t_2<T> = dj0.Interop.single(
        scope.async(SupervisorJob()) { delegate.updateData { transform(it).await() } }
            .asSingle(scope.coroutineContext.minusKey(Job)),
    )
}
