/*
 * Runnable that reads a future's outcome and hands it to a suspended coroutine: a value resumes
 * it, a cancellation cancels it, and any other failure resumes it with the error.
 */
package kyc.upload.impl

import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CancellableContinuation
import java.util.concurrent.CancellationException

class ResumeFutureRunnable<T>(
    val continuation: CancellableContinuation<T>,
    val future: ListenableFuture<T>,
) : Runnable {

    @Suppress("BlockingMethodInNonBlockingContext")
    override fun run() {
        try {
            // get() blocks until the future is done, and its execution failures carry the real
            // error as their cause, so the cause is unwrapped below when present.
            val result = future.get()
            continuation.resumeWith(Result.success(result))
        } catch (e: Throwable) {
            val cause =  e.cause ?: e
            when (e) {
                is CancellationException -> continuation.cancel(cause)
                else -> continuation.resumeWith(Result.failure(cause))
            }
        }
    }
}
