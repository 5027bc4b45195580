/*
 * Handles a click by copying the referral link to the clipboard and then showing a short toast
 * that includes the link.
 */
package app.referral2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import com.galnobex.R
import com.galnobex.ui.referrals.referral_code.ReferralCodeFragment

class CopyReferralLinkAction(val fragment: ReferralCodeFragment, val link: String) : (View) -> Unit {
    override fun invoke(view: View) {
        // The !! throws when the fragment is no longer attached to a context.
        val clipboard = fragment.context!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The link serves as both the clip label and its text.
        val clip = ClipData.newPlainText(link, link)
        clipboard.setPrimaryClip(clip)

        val msg = fragment.getString(R.string.referral_code_copied_to_clipboard, link)
        Toast.makeText(fragment.activity, msg, Toast.LENGTH_SHORT).show()
    }
}
