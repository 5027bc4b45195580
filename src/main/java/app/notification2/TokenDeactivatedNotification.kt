/*
 * Shows the token-deactivated title and content, and on tap opens SplashActivity with only a type
 * extra for the payment tab.
 */
package app.notification2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.galnobex.R
import com.galnobex.ui.splash.SplashActivity

/**
 * With a fixed notification id, a repeat of this notification replaces the earlier one instead of
 * stacking.
 */
class TokenDeactivatedNotification(context: Context) : BaseNotification(context, 1005) {

    override fun sendNotification() {
        showNotification(
            getLocalizedString(R.string.token_deactivated_notification_title),
            getLocalizedString(R.string.token_deactivated_notification_content)
        )
    }

    override fun createContentIntent(): Intent =
        SplashActivity.createIntent(this, Bundle().apply {
            putString(
                getLocalizedString(R.string.fbase_message_key_type),
                getLocalizedString(R.string.fbase_message_type_open_payment_tab)
            )
        }, null)
}
