package dispatch

/** Hands every ticket queued in [store] on to [scheduler]. */
interface DispatchJob {
    val store: Store
    val scheduler: Scheduler

    interface Store {
        fun all(): Iterable<Any?>
    }

    interface Scheduler {
        fun dispatch(ticket: Any?, attempt: Int)
    }
}
