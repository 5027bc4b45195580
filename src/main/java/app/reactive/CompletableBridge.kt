/*
 * Resumes a cancellable continuation from a completable source: completion resumes with Unit, an
 * error rethrows in the caller, and cancelling the continuation disposes the handed-in
 * subscription.
 */
package app.reactive

import gj0.b_2
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class CompletableBridge(
    private val continuation: CancellableContinuation<Unit>,
) : dj0.d {

    override fun a(d: b_2) {
        continuation.invokeOnCancellation(DisposeOnCancel(d))
    }

    override fun onComplete() {
        continuation.resume(Unit)
    }

    override fun onError(e: Throwable) {
        continuation.resumeWithException(e)
    }
}
