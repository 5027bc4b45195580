/*
 * Handles a notification that should open the credit-limit application screen by recording a
 * special-start marker in app preferences and then handing control back to the deep-link flow via
 * the callback.
 */
package app.notifications.credits

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.flags.CreditLimitApplicationFlag
import app.notification.handlers.NotificationHandler
import app.settings2.AppPreferences
import com.galnobex.ui.navigation.view.NavigationActivity
import com.galnobex.ui.splash.start_handling.firebase_messaging.exceptions.MessageDataNotProvidedException
import deeplink.DeepLinkHandlerCallback

class CreditLimitApplicationOpenHandler @Throws(MessageDataNotProvidedException::class) constructor(
    activity: Activity,
    data: Bundle?
) : NotificationHandler(activity, data) {

    override fun handle(callback: DeepLinkHandlerCallback) {
        // Stores the credit-limit-application flag under its own key; this runs before
        // callback.proceed(), so the marker is in place when the flow resumes.
        AppPreferences(mActivity).persistSpecialStart(
            CreditLimitApplicationFlag(),
            "OPEN_CREDIT_LIMIT_APPLICATION"
        )

        val targetIntent = Intent(mActivity, NavigationActivity::class.java).apply {
            putExtra("notification_type_extra", "open_credit_limit_application")
        }
        callback.proceed()
    }
}
