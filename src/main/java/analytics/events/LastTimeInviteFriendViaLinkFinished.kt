/*
 * Pairs the invite-link-finished label with an EventDate recreated on every read of value.
 */
package analytics.events

class LastTimeInviteFriendViaLinkFinished : EventProperty {
    override val value: Pair<String, EventDate> get() = "Last Time Invite Friend Via Link Finished" to EventDate()
}
