/*
 * Configures the invite screen's success dialog with a title resource, a description with the
 * referral code formatted in, and a primary button that finishes the activity.
 */
package app.referral

import com.galnobex.R
import com.galnobex.core.daldalix.DaldaLixBuilder
import com.galnobex.ui.referrals.invite_friends.InviteFriendsReferralCodeActivity

class ShowSuccessState(
    val activity: InviteFriendsReferralCodeActivity,
    val code: String?,
) : Function1<DaldaLixBuilder, Unit> {
    override fun invoke(p1: DaldaLixBuilder) {
        p1.setPrimaryMessageRes(R.string.invite_with_referral_success_title)
        val string: String = activity.getString(R.string.invite_with_referral_success_description)
        val format: String = String.format(string, code)
        // A secondary message already on the builder is kept; the formatted text only fills an
        // empty one.
        if (p1.secondaryMessage == null) {
            p1.secondaryMessage = format
        }
        p1.primaryListener = InviteCloseListener(activity)
        // The primary press is handled by InviteCloseListener, which finishes the activity.
        p1.closeOnPrimaryClick = false
        return
    }

}
