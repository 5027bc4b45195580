package gpay.migration

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException

/** Subscribes a Single with named callbacks; an unhandled error is thrown as RxJava does. */
fun <T : Any> Single<T>.subscribeBy(
    onError: (Throwable) -> Unit = { throw OnErrorNotImplementedException(it) },
    onSuccess: (T) -> Unit = {}
): dj0.Interop.StubDisposable = dj0.Interop.handle(subscribe({ onSuccess(it) }, { onError(it) }))
