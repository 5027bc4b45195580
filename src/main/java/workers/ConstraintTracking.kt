package workers

import androidx.work.ListenableWorker
import androidx.work.impl.utils.futures.SettableFuture

/**
 * A constraint-tracking worker's state as its hand-over task sees it: h the lock, i whether the
 * constraints became unmet, j the worker's own result.
 */
class ConstraintTracking {
    @JvmField
    val h = Any()

    @JvmField
    @Volatile
    var i: Boolean = false

    @JvmField
    val j: SettableFuture<ListenableWorker.Result> = SettableFuture.create()
}
