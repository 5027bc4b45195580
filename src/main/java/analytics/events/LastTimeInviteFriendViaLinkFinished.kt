package analytics.events

class LastTimeInviteFriendViaLinkFinished : EventProperty {
    /**
     * The date is taken when getValue runs and paired with the fixed name.
     */
    override fun getValue(): Pair<String, EventDate> = "Last Time Invite Friend Via Link Finished" to EventDate()
}
