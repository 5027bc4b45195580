package app.reactive2

import io.reactivex.rxjava3.core.Flowable
import java.util.concurrent.TimeUnit
import org.reactivestreams.Publisher

/** Static forms of the Rx helpers of this package. */
object RxExtensions {
    class FunctionAdapter<T, R>(private val function: (T) -> R) : ij0.f_2<T, R> {
        override fun apply(t: T): R = function(t)
    }

    fun <T> toBoundedSingle(single: dj0.t_2<T>) = single.toBoundedSingle()

    fun <T : Any> withMinLoadingTime(source: Publisher<T>, millis: Long): dj0.g_2<T> = source.withMinLoadingTime(millis)
}

/** Holds the first item back until [millis] have passed since subscription, so a loading state shows at least that long. */
fun <T : Any> Publisher<T>.withMinLoadingTime(millis: Long): dj0.g_2<T> =
    dj0.Interop.flowable(
        Flowable.combineLatest(this, Flowable.timer(millis, TimeUnit.MILLISECONDS)) { item, _ -> item }
    )
