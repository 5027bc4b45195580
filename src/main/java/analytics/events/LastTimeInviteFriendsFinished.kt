/*
 * Pairs the invite-friends-finished label with an EventDate that is new on each read.
 */
package analytics.events

class LastTimeInviteFriendsFinished : EventProperty {
    override val value: Pair<String, EventDate> get() = "Last Time Invite Friends Finished" to EventDate()
}
