package analytics.events

/**
 * A new EventDate is made on every call.
 */
class LastTimeInviteFriendStartedProperty : EventProperty {
    override fun getValue(): Pair<String, EventDate> {
        val lastTimeInviteFriendStarted = EventDate()
        return Pair("Last Time Invite Friend Started", lastTimeInviteFriendStarted)
    }
}
