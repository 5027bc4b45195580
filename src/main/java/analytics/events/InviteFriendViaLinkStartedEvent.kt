/*
 * Records the start of an invite via link, sending the ShareSource screen object itself with a
 * date.
 */
package analytics.events

class InviteFriendViaLinkStartedEvent(
    val screen: ShareSource,
) : AnalyticsEvent("Invite Friend via Link Started") {
    override val properties get() =
        mapOf(
            "date_invite_friend_via_link_sarted" to EventDate(),
            "invite_friend_via_link_started_screen" to screen,
        )
}
