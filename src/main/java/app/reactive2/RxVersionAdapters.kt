package app.reactive2

import org.reactivestreams.Publisher

/** Hands a stream of the shortened (RxJava 3) types on as the RxJava 2 Flowable the caller's interface returns. */
fun <T : Any> adaptFlowable(source: Publisher<out T>): io.reactivex.Flowable<T> = io.reactivex.Flowable.fromPublisher(source)

/** Hands a Maybe of the shortened (RxJava 3) types on as an RxJava 2 Maybe. */
fun <T : Any> adaptMaybe(source: io.reactivex.rxjava3.core.Maybe<out T>): io.reactivex.Maybe<T> =
    io.reactivex.Flowable.fromPublisher(source.toFlowable()).firstElement()
