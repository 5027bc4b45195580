/*
 * Name-to-date pair for an invite link start, with a fresh EventDate per read.
 */
package analytics.events

class LastTimeInviteFriendViaLinkStarted : EventProperty {
    override val value: Pair<String, EventDate> get() = "Last Time Invite Friend Via Link Started" to EventDate()
}
