// Stand-in for the Facebook SDK's session info under another name (SDK not on the class path): a session's start and last event times and its interruption count, kept in memory only.
package app.link

class Session(val startTimestamp: Long?, var lastTimestamp: Long?) {
    var count = 0

    /** Nothing is stored here: the session lives in memory only. */
    fun track() {
    }

    companion object {
        /** A new session starting now. */
        fun create(): Session = Session(System.currentTimeMillis(), null)
    }
}
