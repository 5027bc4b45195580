package app.reactive

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

/**
 * Suspending block that awaits this deferred.
 */
public fun <T> Deferred<T>.asSingleSuspendLambda(): suspend CoroutineScope.() -> T = {
    this@asSingleSuspendLambda.await()
}
