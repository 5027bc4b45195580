package app.notification2

import android.content.Context
import app.settings2.AppPreferences
import com.galnobex.R
import com.galnobex.mpsdk.api.io.PinRetryError

/**
 * The payment token was deleted by the server. The app is marked blocked with the reason (what the
 * splash and the blocked screen read: "is_app_blocked", "token_deletion_reason"), so its next start
 * opens the blocked screen; after too many incorrect PINs the notification says so.
 */
class TokenDeletedNotification(context: Context, private val error: PinRetryError?) : BaseNotification(context, 1005) {

    override fun sendNotification() {
        AppPreferences(baseContext).preferences.edit()
            .putBoolean("is_app_blocked", true)
            .putString("token_deletion_reason", error?.name)
            .apply()
        if (error == PinRetryError.INCORRECT_PIN_RETRIES_EXCEEDED) {
            showNotificationById(R.string.blocked_screen_incorrect_pin_title, R.string.blocked_screen_incorrect_pin_subtitle)
        } else {
            showNotificationById(R.string.token_deactivated_notification_title, R.string.token_deactivated_notification_content)
        }
    }
}
