package analytics.events

class LastTimeScreenLockNotSetEvent: EventProperty {
    /**
     * The key string is sent as written, and the EventDate is rebuilt on each access.
     */
    override val value: Pair<String, EventDate>
        get() = "Last Time Screen Lock Not Set" to EventDate()
}
