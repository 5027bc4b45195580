/*
 * Bridges a Play services Task to a suspended coroutine by resuming the continuation with the
 * task's result or its exception, or cancelling it when the task was cancelled.
 */
package app.tasks

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class TaskContinuationListener<TResult>(
    private val continuation: CancellableContinuation<TResult?>
) : OnCompleteListener<TResult> {

    override fun onComplete(task: Task<TResult>) {
        val resultException = task.exception
        if (resultException == null) {
            // Finished without an exception: either cancelled or holding a result
            if (task.isCanceled) {
                // Cancels the coroutine with no cause.
                continuation.cancel(null)
            } else {
                // The result may be null, which is why the continuation is typed TResult?.
                continuation.resume(task.result)
            }
        } else {
            continuation.resumeWithException(resultException)
        }
    }
}
