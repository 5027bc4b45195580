/*
 * Finishes the invite-friends screen when the dialog's primary button is pressed; ShowSuccessState
 * installs it.
 */
package app.referral

import com.galnobex.core.daldalix.DaldaLixDialogFragment
import com.galnobex.ui.referrals.invite_friends.InviteFriendsReferralCodeActivity

class InviteCloseListener(val activity: InviteFriendsReferralCodeActivity) :
    DaldaLixDialogFragment.PrimaryButtonListener {
    override fun onButtonClick() {
        activity.finish()
    }

}
