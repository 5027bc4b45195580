// Stand-in for Lifecycle's FlowLiveDataConversions under its shortened name: a = asFlow.
package androidx.lifecycle

import kotlinx.coroutines.flow.Flow

object o_2 {
    @JvmStatic
    fun <T> a(source: LiveData<T>): Flow<T> = source.asFlow()
}
