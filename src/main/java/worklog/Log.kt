package worklog

/** WorkManager's logger, as its callers fetch it: messages are not kept. */
object Log {
    @JvmStatic
    fun get(): Log = this
}
