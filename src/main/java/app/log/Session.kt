package app.log

/** An encoding session: its state and how it fails; the tracker holds its registered observers. */
abstract class Session {
    enum class State {
        CONFIGURED, STARTED, PAUSED, STOPPING, PENDING_START, PENDING_START_PAUSED, PENDING_RELEASE, ERROR, RELEASED
    }

    abstract val state: State

    abstract fun fail(code: Int, message: String?, cause: Throwable?)

    /** The observers registered with the session. */
    class Tracker {
        @JvmField
        val entries: MutableList<Any?> = ArrayList()
    }

    /** Hands the codec's errors to its session. */
    class ErrorHandler(@JvmField val owner: Session)
}
