/*
 * Plain-function wrappers over kotlinx.coroutines Flow operators, so callers can use them without
 * extension syntax.
 */
package app.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlin.coroutines.CoroutineContext

object DbUtil {
    /** Hands every value of [flow] to [action] until the flow completes. */
    suspend fun <T> collectFlow(flow: Flow<T>, action: suspend (T) -> Unit) = flow.collect { action(it) }

    /**
     * Emits a value only after timeoutMillis pass with no newer one; the latest value is always
     * emitted when the flow completes.
     */
    fun <T> debounce(flow: Flow<T>, timeoutMillis: Long): Flow<T> = flow.debounce(timeoutMillis)

    fun <T> distinctUntilChanged(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()

    fun <T> flowOn(flow: Flow<T>, context: CoroutineContext): Flow<T> = flow.flowOn(context)
}
