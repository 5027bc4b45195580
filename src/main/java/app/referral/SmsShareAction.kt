/*
 * Opens an SMS compose screen addressed to every contact in the presenter's items, with the reward
 * text and code in the body. Nothing happens unless the attached view is an Activity.
 */
package app.referral

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.galnobex.R

class SmsShareAction(val viewModel: PromoCodePresenter) : Function1<String, Unit> {
    override fun invoke(code: String): Unit {
        // joinToString separates with ", ", so contacts A and B give "smsto: A;, B;".
        val uri: Uri = Uri.parse(
            "smsto: " + viewModel.items.joinToString(transform = ContactIdMapper.INSTANCE)
        )
        val intent: Intent = Intent("android.intent.action.SENDTO", uri)
        val obj: Any? = viewModel.getAttachedView()
        val activity: Activity? = if (obj is Activity) obj else null
        if (activity != null) {
            val own_promo_share_text: Int = R.string.own_promo_share_text
            val shareText: String = viewModel.getRewardText() + " " + code
            intent.putExtra("sms_body", activity.getString(own_promo_share_text, shareText))
            // The result comes back to the activity under request code 55.
            activity.startActivityForResult(intent, 55)
            return
        }
        return
    }

}
