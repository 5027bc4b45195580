package tasks

import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.gms.tasks.TaskCompletionSource

/** The source of a task that completes with decoder counters; its callback completes it. */
open class TaskSource {
    @JvmField
    val completion = TaskCompletionSource<DecoderCounters>()

    fun trySetResult(result: DecoderCounters?): Boolean = completion.trySetResult(result)

    fun trySetException(exception: Exception?): Boolean = completion.trySetException(exception!!)

    open class Callback(@JvmField val source: TaskSource)
}
