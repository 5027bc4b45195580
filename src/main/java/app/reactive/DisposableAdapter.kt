/*
 * Cancels the wrapped Job, with no cause, when cancel is called.
 */
package app.reactive

import io.reactivex.rxjava3.functions.Cancellable
import kotlinx.coroutines.Job

class DisposableAdapter(private val job: Job) : Cancellable {
    override fun cancel() {
        job.cancel(null)
    }
}
