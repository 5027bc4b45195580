/*
 * Handler that cancels the held future, without interrupting a task already running, whatever
 * throwable it receives.
 */
package kyc.upload.impl

import com.google.common.util.concurrent.ListenableFuture

class CancelFutureOnCancel<T>(
    val future: ListenableFuture<T>,
) : (Throwable?) -> Unit {

    override fun invoke(e: Throwable?) {
        future.cancel(false)
        return
    }
}
