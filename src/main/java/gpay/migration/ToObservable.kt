package gpay.migration

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx3.asFlowable

/** The flow as a stream its callers subscribe to. */
fun <T : Any> Flow<T>.toObservable(): dj0.g_2<T> = dj0.Interop.flowable(asFlowable())
