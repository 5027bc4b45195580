package app.resource.flow

import app.livedata2.SingleEventMutableLiveData
import app.resource.flow.doOnError as doOnResourceError
import app.resource.Resource
import app.resource.Status2

/**
 * SuccessPredicate keeps only successes, then DataExtractor takes their data, leaving status and
 * error behind.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> org.reactivestreams.Publisher<out Resource<T>>.filterSuccessData() =
    pj0.s_2(oj0.p_2(oj0.s_2(this, SuccessPredicate)), DataExtractor) as dj0.k_2<T>

/**
 * Maps the data of each [Status2.SUCCESS] resource to a new resource stream. Other resources, and
 * successes without data, are passed on with their status and error but without data.
 *
 * Once [func] is invoked we can assume we got [Status2.SUCCESS] on top-level
 *
 * @param T the type of the value we are transforming
 * @param R type of the new value
 * @param scheduler if set, resources are observed on it before they are mapped
 * @param func function that returns the new resource stream for a success value
 */
fun <T, R> dj0.g_2<out Resource<out T>>.switchMapResource(
    scheduler: dj0.s_2? = null, func: (T) -> org.reactivestreams.Publisher<out Resource<out R>>,
): dj0.g_2<Resource<R>> {
    // With a null scheduler the receiver is used unchanged; otherwise x is applied before mapping.
    val flowable: dj0.g_2<out Resource<out T>> = scheduler?.let { x(it) } ?: this
    return flowable.q(
        { resource ->
            val status = resource.status
            if (status == Status2.SUCCESS) {
                val data = resource.data
                // A success with null data never reaches func; it becomes a single resource
                // keeping status and error.
                if (data == null) dj0.g_2.v(Resource<R>(status, null, resource.error)) else func(data)
            } else {
                // Loading and error resources keep their status and error but lose their data.
                dj0.g_2.v(Resource<R>(status, null, resource.error))
            }
        },
        dj0.g_2.a_5,
        dj0.g_2.a_5,
    )
}

/**
 * Null success data never reaches map; it is reported and passed on without data.
 */
@Suppress("UNCHECKED_CAST")
fun <T, R> org.reactivestreams.Publisher<out Resource<T>>.mapResource(map: (T) -> R): dj0.g_2<Resource<R>> {
    val source = dj0.Interop.flowable(this as org.reactivestreams.Publisher<Resource<Any>>)
    return oj0.h0_2(source, MapSuccessFunction(source, map as (Any) -> Any)) as dj0.g_2<Resource<R>>
}

/**
 * Fires only for ERROR resources whose error is non-null.
 */
fun oj0.a_2<*, Resource<Any>>.doOnError(onError: (Throwable) -> Unit) = oj0.m_2<Resource<Any>>(
    this, ErrorCallback(onError), kj0.a_2.c
)

fun dj0.g_2<Resource<Any>>.doOnLoading(onLoading: () -> Unit) = oj0.m_2(
    this, LoadingCallback(onLoading), kj0.a_2.c
)

/**
 * Fires only for SUCCESS resources with non-null data.
 */
fun dj0.g_2<Resource<Any>>.doOnSuccess(func: (Any) -> Unit) = oj0.m_2(
    this, SuccessCallback(func), kj0.a_2.c
)

/** The same for a typed resource stream: func receives the success data as its own type. */
@JvmName("doOnTypedSuccess")
@Suppress("UNCHECKED_CAST")
fun <T> dj0.g_2<Resource<T>>.doOnSuccess(func: (T) -> Unit) =
    (this as dj0.g_2<Resource<Any>>).doOnSuccess(func as (Any) -> Unit)

@Suppress("UNCHECKED_CAST")
fun <T> dj0.g_2<Resource<T>>.observeOnMain(onSuccess: (T) -> Unit) = (this as dj0.g_2<Resource<Any>>).x(fj0.a_2.a()).doOnSuccess(
    onSuccess as (Any) -> Unit
)

/**
 * A null LiveData makes its callback a no-op, so any of the three may be omitted.
 */
fun dj0.g_2<Resource<Any>>.bindLoadingState(
    isLoading: SingleEventMutableLiveData<Unit>?, isError: SingleEventMutableLiveData<Unit>?, isSuccess: SingleEventMutableLiveData<Unit>?,
) = this.doOnLoading(TriggerAction(isLoading)).doOnResourceError(TriggerErrorConsumer(isError)).doOnSuccess(
    TriggerConsumer(isSuccess)
)

/**
 * Filters resource flow that might contain INVALID values (SUCCESS resource status but null data)
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> org.reactivestreams.Publisher<out Resource<T?>>.filterValid(): dj0.g_2<Resource<T>> =
    oj0.s_2(this, ResourceValidityPredicate()::invoke).mapResource(
        NonNullIdentity
    ) as dj0.g_2<Resource<T>>

/**
 * Every item is wrapped as a SUCCESS with a null error.
 */
fun dj0.g_2<Any>.mapToResource() = oj0.h0_2(this, SuccessWrapper)
