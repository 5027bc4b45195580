package app.reactive

import kotlinx.coroutines.Job

class DisposableAdapter(private val job: Job) : ij0.d {
    override fun cancel() {
        // A null cause gives an ordinary cancellation with the default exception.
        job.cancel(null)
    }
}
