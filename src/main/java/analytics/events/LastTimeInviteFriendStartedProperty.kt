/*
 * Pairs the last invite-friend start name with a date made on each read.
 */
package analytics.events

class LastTimeInviteFriendStartedProperty : EventProperty {
    override val value: Pair<String, EventDate> get() {
        val lastTimeInviteFriendStarted = EventDate()
        return Pair("Last Time Invite Friend Started", lastTimeInviteFriendStarted)
    }
}
