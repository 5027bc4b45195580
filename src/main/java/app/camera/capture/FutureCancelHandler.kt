package app.camera.capture

import com.google.common.util.concurrent.ListenableFuture

/**
 * The cause is ignored, and every invocation cancels the future.
 */
class FutureCancelHandler(private val future: ListenableFuture<*>): (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        // Cancel without interrupting a task that is already running
        future.cancel(false)
    }
}
