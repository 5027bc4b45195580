/*
 * Gives the first started invite-via-link name, with a new date on each read of value.
 */
package analytics.events

class FirstTimeInviteFriendViaLinkStartedProperty : EventProperty {
    override val value: Pair<String, EventDate> get() {
        val firstTimeInviteFriendViaLinkStarted = EventDate()
        return Pair("First Time Invite Friend Via Link Started", firstTimeInviteFriendViaLinkStarted)
    }
}
