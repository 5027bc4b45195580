@file:JvmName("RxExtensionsKt2")

package app.reactive2

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException
import io.reactivex.rxjava3.plugins.RxJavaPlugins

/**
 * Observes [source] on [scheduler] and hands each item to [onNext]; an error goes to RxJava's error
 * handler. The subscriber is returned so its owner can dispose it.
 */
fun <T : Any> subscribe(source: dj0.g_2<T>, scheduler: Scheduler, onNext: (T) -> Any?): vj0.c_2<T> {
    val subscriber = vj0.c_2<T>({ onNext(it) }, { RxJavaPlugins.onError(OnErrorNotImplementedException(it)) }, {})
    source.x(scheduler).C(subscriber)
    return subscriber
}
