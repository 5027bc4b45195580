package app.util

import kotlinx.coroutines.flow.Flow

object DbUtil {
    /** Hands every value of [flow] to [action] until the flow completes. */
    suspend fun <T> collectFlow(flow: Flow<T>, action: suspend (T) -> Unit) = flow.collect { action(it) }
}
