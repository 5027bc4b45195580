package app.cancel

/** Something pending that can be cancelled. */
fun interface CancelHandle {
    fun cancel()
}
