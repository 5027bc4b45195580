/*
 * Reports a finished friend invite with the number of friends selected and a new EventDate built
 * per read.
 */
package analytics.events

internal class InviteFriendFinishedEvent(
    private val friendsSelected: Int
) : AnalyticsEvent(name = "Invite Friend Finished") {

    override val properties: Map<String, Any?> get() = mapOf(
        "date_invite_friends_finished" to EventDate(),
        "number_of_friends_selected" to friendsSelected
    )
}
