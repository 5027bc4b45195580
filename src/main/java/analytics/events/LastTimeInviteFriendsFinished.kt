package analytics.events

class LastTimeInviteFriendsFinished : EventProperty {
    /**
     * Separate from the via-link finished property, which has its own name.
     */
    override fun getValue(): Pair<String, EventDate> = "Last Time Invite Friends Finished" to EventDate()
}
