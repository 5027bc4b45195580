package analytics.events

class LastTimeScreenLockNotSetEvent: EventProperty {
    /**
     * The key string is sent as written, and the Timestamp is rebuilt on each access.
     */
    override val value: Pair<String, Timestamp>
        get() = "Last Time Screen Lock Not Set" to Timestamp()
}
