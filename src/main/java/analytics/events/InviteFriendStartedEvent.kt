/*
 * Emits an invite-friend start event that carries only a date.
 */
package analytics.events

class InviteFriendStartedEvent : AnalyticsEvent("Invite Friend Started") {
    override val properties get() = mapOf("date_invite_friend_started" to EventDate())
}
