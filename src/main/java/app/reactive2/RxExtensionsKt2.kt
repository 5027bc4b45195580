@file:JvmName("RxExtensionsKt2")

package app.reactive2

import app.either2.Either
import app.result.ResultWrapper
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException
import io.reactivex.rxjava3.plugins.RxJavaPlugins

/**
 * Observes [source] on [scheduler] and hands each item (an Either) to [onNext] as a ResultWrapper,
 * through ResultHandler; an error goes to RxJava's error handler. The subscriber is returned so its
 * owner can dispose it.
 */
fun <T : Any> subscribe(source: dj0.g_2<T>, scheduler: Scheduler, onNext: (ResultWrapper<Any?, Any?>) -> Any?): vj0.c_2<T> {
    val handler = ResultHandler { onNext(it) }
    @Suppress("UNCHECKED_CAST")
    val subscriber = vj0.c_2<T>({ handler(it as Either<Any?, Any?>) }, { RxJavaPlugins.onError(OnErrorNotImplementedException(it)) }, {})
    source.x(scheduler).C(subscriber)
    return subscriber
}

/** The same subscription for any Reactive Streams source (the shield screen's profile stream). */
fun <T : Any> observeWithLifecycle(source: org.reactivestreams.Publisher<T>, scheduler: Scheduler, onNext: (ResultWrapper<Any?, Any?>) -> Any?): vj0.c_2<T> =
    subscribe(dj0.g_2.u(source), scheduler, onNext)
