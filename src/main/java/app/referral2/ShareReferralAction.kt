/*
 * Shares the referral link as plain text through the system chooser, with the reward text
 * formatted into the message.
 */
package app.referral2

import android.content.Intent
import android.melon.com.database.core.CoreUtils
import com.galnobex.R
import com.galnobex.ui.referrals.referral_code.ReferralCodeFragment

class ShareReferralAction(
    val fragment: ReferralCodeFragment,
    val rewardText: String
) : (String) -> Unit {

    override fun invoke(referralLink: String) {
        val title = fragment.getString(R.string.referral_code_share_chooser_title)
        // The text is the formatted share message, then a space, then the link appended by
        // CoreUtils.concatAppend.
        val text = CoreUtils.concatAppend(
            fragment.getString(R.string.own_promo_share_text, rewardText).plus(" "),
            referralLink
        )

        val activity = fragment.activity
        val share = Intent(Intent.ACTION_SEND)
        share.type = "text/plain"
        share.putExtra(Intent.EXTRA_TEXT, text)

        // The !! throws if the fragment is detached, and the chooser asks for a target on every
        // share.
        activity!!.startActivity(Intent.createChooser(share, title))
    }
}
