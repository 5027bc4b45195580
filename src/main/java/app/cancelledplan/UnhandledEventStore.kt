package app.cancelledplan

/** Remembers that a cancelled free paid plan still has an event the user has not been shown. */
interface UnhandledEventStore {
    fun setUnhandledEvent()
    fun clearUnhandledEvent()
    fun hasUnhandledEvent(): Boolean
}
