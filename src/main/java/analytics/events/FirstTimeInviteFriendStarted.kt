/*
 * Pairs this first-time property name with an EventDate created on every read.
 */
package analytics.events

internal class FirstTimeInviteFriendStarted : EventProperty {
    override val value: Pair<String, EventDate>
        get() = "First Time Invite Friend Started" to EventDate()
}
