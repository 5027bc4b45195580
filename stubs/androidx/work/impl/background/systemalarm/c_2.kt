// Stand-in for WorkManager's DelayMetCommandHandler under its shortened name (internal to work-runtime): i its run state, c its work id, q the start token, d_3 the dispatcher (its processor d_3 and timer c), d() stops the work.
package androidx.work.impl.background.systemalarm

import worktimer.WorkTimer

abstract class c_2(
    @JvmField val c: Any?,
    @JvmField val q: Any?,
    @JvmField val d_3: Dispatcher
) : WorkTimer.TimeLimitExceededListener {
    @JvmField
    var i: Int = 0

    /** Stops the work. */
    abstract fun d()

    /** The system-alarm dispatcher: its processor and work timer. */
    class Dispatcher(@JvmField val d_3: Processor, @JvmField val c: WorkTimer)

    /** Starts work: g gives false when it was not started. */
    fun interface Processor {
        fun g(token: Any?, runtimeExtras: Any?): Boolean
    }
}
