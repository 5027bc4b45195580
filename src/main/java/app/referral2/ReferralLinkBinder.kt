/*
 * Fills the referral-code text view with the link and makes its wrapper copy the link when
 * clicked.
 */
package app.referral2

import android.view.View
import android.widget.TextView
import app.settings2.ViewExtensions
import com.galnobex.R
import com.galnobex.ui.referrals.referral_code.ReferralCodeFragment

class ReferralLinkBinder(val view: View, val fragment: ReferralCodeFragment) : (String) -> Unit {
    override fun invoke(referralLink: String) {
        // Show the link without its scheme
        view.findViewById<TextView>(R.id.text_view_referral_code).text =
            referralLink.replace("https://", "").replace("http://", "")

        val wrapper = view.findViewById<View>(R.id.referral_code_wrapper)
        // The copy action receives the full link with its scheme, unlike the displayed text.
        ViewExtensions.setDelayedClickListener(500, wrapper, CopyReferralLinkAction(fragment, referralLink))
    }
}
