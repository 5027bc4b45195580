// Stand-in for kotlinx-coroutines-rx3's RxCancellable (internal) under another name: cancelling it cancels the coroutine's job, as DisposableAdapter (the same class under its other name) does.
package app.reactive

import io.reactivex.rxjava3.functions.Cancellable
import kotlinx.coroutines.Job

class CoroutineCancellable(job: Job) : Cancellable by DisposableAdapter(job)
