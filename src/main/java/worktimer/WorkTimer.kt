package worktimer

/**
 * Times work items: a timeout posted on the scheduler's handler per item, with the listener told
 * when it fires.
 */
class WorkTimer(val scheduler: Scheduler) {
    val lock = Any()
    val timeouts: MutableMap<Any?, Timeout> = HashMap()
    val listeners: MutableMap<Any?, TimeLimitExceededListener> = HashMap()

    /** Marks the work item as timed. */
    fun startTimer(workSpec: Any?) {}

    /** Where timeouts are posted. */
    class Scheduler(val handler: Any)

    /** Told when a work item runs past its time. */
    fun interface TimeLimitExceededListener {
        fun onTimeLimitExceeded(workSpec: Any?)
    }

    /** Fires once: drops the item and tells its listener. */
    class Timeout(private val timer: WorkTimer, private val workSpec: Any?) : Runnable {
        override fun run() {
            synchronized(timer.lock) {
                if (timer.timeouts.remove(workSpec) != null) {
                    timer.listeners.remove(workSpec)?.onTimeLimitExceeded(workSpec)
                }
            }
        }
    }
}
