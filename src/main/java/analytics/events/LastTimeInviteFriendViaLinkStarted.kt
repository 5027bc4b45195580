package analytics.events

class LastTimeInviteFriendViaLinkStarted : EventProperty {
    /**
     * The date is set when getValue runs, so call it when the event happens.
     */
    override fun getValue(): Pair<String, EventDate> = "Last Time Invite Friend Via Link Started" to EventDate()
}
