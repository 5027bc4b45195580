package gpay.migration

import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit

/** The source's result, given no sooner than [millis] after subscribing (a quick result waits out the rest). */
fun <T : Any> Single<T>.withMinimumTime(millis: Long): Single<T> =
    Single.zip(this, Single.timer(millis, TimeUnit.MILLISECONDS)) { value, _ -> value }
