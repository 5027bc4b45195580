package app.resource.flow

import app.resource.Resource
import io.reactivex.rxjava3.core.Flowable

/**
 * Fires only for SUCCESS resources with non-null data.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Flowable<Resource<T>>.doOnResourceSuccess(onSuccess: (T) -> Unit): Flowable<Resource<T>> =
    doOnNext(SuccessCallback(onSuccess as (Any) -> Unit))

/**
 * Fires only for ERROR resources whose error is non-null.
 */
fun <T> Flowable<Resource<T>>.doOnResourceError(onError: (Throwable) -> Unit): Flowable<Resource<T>> =
    doOnNext(ErrorCallback(onError))
