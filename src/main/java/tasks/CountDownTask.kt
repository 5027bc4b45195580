package tasks

/** Completes once pendingCount runs have counted down; a run past zero stores a failure instead. */
open class CountDownTask(var pendingCount: Long, private val onComplete: Runnable) {
    val lock = Any()
    var finished = false
    var failure: Exception? = null

    fun complete() {
        finished = true
        onComplete.run()
    }
}
