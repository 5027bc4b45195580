/*
 * Emits a finished invite-via-link event that carries only a date.
 */
package analytics.events

class InviteFriendViaLinkFinishedEvent : AnalyticsEvent("Invite Friend via Link Finished") {
    override val properties get() = mapOf("date_invite_friend_via_link_finished" to EventDate())
}
