/*
 * Reports whether a PIN change verification was approved, reading title and message through the
 * injected ResourceProvider rather than the base class helpers, with no format arguments.
 * createContentIntent repeats the status test to decide which SplashActivity intent the
 * notification carries.
 */
package app.notification2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.resources.ResourceProvider
import com.galnobex.R
import com.galnobex.mpsdk.firebase.message.VerificationStatus
import com.galnobex.ui.splash.SplashActivity

class ChangePinNotification(context: Context, private val resourceManager: ResourceProvider, private val status: VerificationStatus) : BaseNotification(context) {

    override fun sendNotification() {
        if (status == VerificationStatus.APPROVED) {
            val title = resourceManager.getString(R.string.change_pin_verification_notification_approved_title)
            val text = resourceManager.getString(R.string.change_pin_verification_notification_approved_msg)
            showNotification(title, text)
        } else {
            val title = resourceManager.getString(R.string.change_pin_verification_notification_failed_title)
            val text = resourceManager.getString(R.string.change_pin_verification_notification_failed_msg)
            showNotification(title, text)
        }
    }

    override fun createContentIntent(): Intent =
        if (status == VerificationStatus.APPROVED) {
            // Approved builds a bundle tagging the message type as logout, with key and value read
            // through getLocalizedString; other statuses pass a null bundle.
            val bundle = Bundle()
            bundle.putString(getLocalizedString(R.string.fbase_message_key_type), getLocalizedString(R.string.fbase_message_type_logout))
            SplashActivity.createIntent(this, bundle, null)
        } else {
            SplashActivity.createIntent(this, null, null)
        }
}
