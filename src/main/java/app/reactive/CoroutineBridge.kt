/*
 * Suspends the caller until a source finishes by subscribing a bridge observer inside
 * suspendCancellableCoroutine. Cancelling the caller disposes the subscription it was handed.
 */
package app.reactive

import dj0.v_2
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

object CoroutineBridge {

    suspend fun awaitCompletion(source: dj0.b_2) = suspendCancellableCoroutine<Unit> {
        source.a(CompletableBridge(it))
    }

    /**
     * Returns the value passed to onSuccess, or throws the error passed to onError; the handle
     * passed to a is disposed if the coroutine is cancelled first.
     */
    suspend fun <T> awaitSingle(source: dj0.x_2<T>): T {
        return suspendCancellableCoroutine { continuation ->
            source.a(object : v_2<T> {
                override fun a(d: gj0.b_2) {
                    continuation.invokeOnCancellation(DisposeOnCancel(d))
                }

                override fun onError(e: Throwable) {
                    continuation.resumeWithException(e)
                }

                override fun onSuccess(t: T) {
                    continuation.resume(t)
                }
            })
        }
    }
}
