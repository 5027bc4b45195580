/*
 * Reports the outcome of a phone-number change verification: approved and other statuses get
 * separate title and message strings, both formatted with the new phone number.
 * createContentIntent repeats the same status test to choose what the notification's tap intent
 * carries.
 */
package app.notification2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.galnobex.R
import com.galnobex.mpsdk.firebase.message.VerificationPayload
import com.galnobex.mpsdk.firebase.message.VerificationStatus
import com.galnobex.ui.splash.SplashActivity

class ChangePhoneNotification(context: Context, private val payload: VerificationPayload) : BaseNotification(context) {

    override fun sendNotification() {
        if (payload.status == VerificationStatus.APPROVED) {
            val title = getLocalizedString(R.string.change_phone_verification_notification_approved_title)
            val text = getFormattedString(R.string.change_phone_verification_notification_approved_msg, payload.newPhoneNumber)
            showNotification(title, text)
        } else {
            val title = getLocalizedString(R.string.change_phone_verification_notification_rejected_title)
            val text = getFormattedString(R.string.change_phone_verification_notification_rejected_msg, payload.newPhoneNumber)
            showNotification(title, text)
        }
    }

    override fun createContentIntent(): Intent = if (payload.status == VerificationStatus.APPROVED) {
        // On approval the bundle maps the message-type key to the logout type, so the
        // SplashActivity intent carries it; the other branch passes no bundle.
        val bundle = Bundle()
        bundle.putString(getLocalizedString(R.string.fbase_message_key_type), getLocalizedString(R.string.fbase_message_type_logout))
        SplashActivity.createIntent(this, bundle, null)
    } else {
        SplashActivity.createIntent(this, null, null)
    }
}
