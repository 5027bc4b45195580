package app.log

/** Writes out the logs kept so far. */
fun interface LogFlusher {
    fun flush()
}
