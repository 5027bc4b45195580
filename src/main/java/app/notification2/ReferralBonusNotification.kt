/*
 * Shows a notification that a referral bonus was applied, naming the amount and the name carried
 * in the payload.
 */
package app.notification2

import android.content.Context
import com.galnobex.R
import com.galnobex.mpsdk.firebase.message.ReferralBonusAppliedPayload

class ReferralBonusNotification(
    context: Context,
    private val referralBonusPayload: ReferralBonusAppliedPayload
) : BaseNotification(context) {

    override fun sendNotification() {
        val title = getLocalizedString(R.string.referral_code_notification_title)
        // String.format fills the localized template by position: the amount string first, then
        // the name.
        val subtitle = String.format(
            getLocalizedString(R.string.referral_code_notification_subtitle),
            referralBonusPayload.amount.asString(),
            referralBonusPayload.name
        )
        showNotification(title, subtitle)
    }
}
