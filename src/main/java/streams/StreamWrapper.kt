package streams

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

/** Subscribes to a stream with its value and error callbacks. */
class StreamWrapper<T : Any>(private val source: Flowable<T>) {
    fun subscribe(onNext: Consumer<in T>, onError: Consumer<in Throwable>): Disposable = source.subscribe(onNext, onError)
}
