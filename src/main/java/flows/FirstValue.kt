package flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull

/** Waits for the flow's first value; null when the flow ends without one. */
suspend fun <T> Flow<T>.firstValue(): T? = firstOrNull()
