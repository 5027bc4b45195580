/*
 * Bridges a ListenableFuture into a suspended coroutine: run copies the future's outcome into the
 * continuation as a value, a failure or a cancellation.
 */
package app.camera.capture

import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import com.google.common.util.concurrent.ListenableFuture

// Resumes the continuation with the future's result, or cancels / fails it with the cause
class ListenableFutureResumer(
    private val continuation: CancellableContinuation<Any?>,
    private val future: ListenableFuture<*>
) : Runnable {
    override fun run() {
        try {
            // get blocks the calling thread if the future is not done yet.
            continuation.resume(future.get())
        } catch (ex: Throwable) {
            // A failed future throws ExecutionException from get; unwrapping gives the real error,
            // e.g. an IOException cause becomes the exception the coroutine sees.
            val e: Throwable = ex.cause ?: ex
            when(ex) {
                is CancellationException -> continuation.cancel(e)
                else -> continuation.resumeWithException(e)
            }
        }
    }
}
