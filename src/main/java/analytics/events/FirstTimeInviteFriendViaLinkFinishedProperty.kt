/*
 * Gives the first finished invite-via-link name, with a new date on each read of value.
 */
package analytics.events

class FirstTimeInviteFriendViaLinkFinishedProperty : EventProperty {
    override val value: Pair<String, EventDate> get() {
        val firstTimeInviteFriendViaLinkFinished = EventDate()
        return Pair("First Time Invite Friend Via Link Finished", firstTimeInviteFriendViaLinkFinished)
    }
}
