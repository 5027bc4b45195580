package scheduler

/** Runs [action] once for a burst of requests: the trigger posted for the first request flushes them. */
class Debouncer(private val action: Runnable) {
    var pending = false

    fun flush() {
        action.run()
    }

    /** The posted trigger; outer is the debouncer it flushes. */
    class Trigger(val outer: Debouncer)
}
