package tasks

import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.gms.tasks.TaskCompletionSource

/** The source of a task that completes with decoder counters; its callback completes it. */
open class TaskSource {
    open class Callback(@JvmField val source: TaskCompletionSource<DecoderCounters>)
}
