package work

import androidx.work.ListenableWorker
import androidx.work.impl.utils.futures.SettableFuture

/** Starts a worker and hands its result on to [future], unless that was cancelled first. */
class WorkForwarder(@JvmField val future: SettableFuture<ListenableWorker.Result>, @JvmField val worker: ListenableWorker)
