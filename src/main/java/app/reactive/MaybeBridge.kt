/*
 * Resumes a continuation from a source that may succeed, complete empty or fail: a value resumes
 * with that value, empty completion with null, an error with the exception, and cancellation
 * disposes the subscription.
 */
package app.reactive

import gj0.b_2
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class MaybeBridge(
    private val continuation: CancellableContinuation<Any?>
) : dj0.m_2<Any> {

    override fun a(d: b_2) {
        continuation.invokeOnCancellation(DisposeOnCancel(d))
    }

    override fun onComplete() {
        continuation.resume(null)
    }

    override fun onError(e: Throwable) {
        continuation.resumeWithException(e)
    }

    override fun onSuccess(t: Any) {
        continuation.resume(t)
    }
}
