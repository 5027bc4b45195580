/*
 * Opens the learn-more page in a web view, taking its address from a string resource.
 */
package app.referral2

import android.view.View
import com.galnobex.R
import com.galnobex.ui.referrals.referral_code.ReferralCodeFragment
import com.galnobex.webview.WebViewLauncherFactory

class OpenLearnMoreAction(val fragment: ReferralCodeFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        val url = fragment.getString(R.string.referral_code_learn_more_link)
        val launcher = WebViewLauncherFactory.create(url)
        // requireContext throws if the fragment is detached when clicked.
        launcher.launch(fragment.requireContext())
    }
}
