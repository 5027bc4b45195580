package listeners

/** Told when a task has finished. */
fun interface TaskListener {
    fun onDone()
}
