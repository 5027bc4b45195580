/*
 * Handles a notification that should open the credit dashboard: it stores a special-start marker
 * in app preferences, then lets the deep-link flow continue through the callback.
 */
package app.notifications.credits

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.flags.CreditDashboardFlag
import app.notification.handlers.NotificationHandler
import app.settings2.AppPreferences
import com.galnobex.ui.navigation.view.NavigationActivity
import com.galnobex.ui.splash.start_handling.firebase_messaging.exceptions.MessageDataNotProvidedException
import deeplink.DeepLinkHandlerCallback

class CreditDashboardOpenHandler @Throws(MessageDataNotProvidedException::class) constructor(
    activity: Activity,
    data: Bundle?
) : NotificationHandler(activity, data) {

    override fun handle(callback: DeepLinkHandlerCallback) {
        // The flag and its key are persisted before callback.proceed(), so the marker is already
        // stored when control returns to the deep-link flow.
        AppPreferences(mActivity).persistSpecialStart(
            CreditDashboardFlag(),
            "OPEN_CREDIT_DASHBOARD"
        )

        val targetIntent = Intent(mActivity, NavigationActivity::class.java).apply {
            putExtra("notification_type_extra", "open_credit_dashboard")
        }
        callback.proceed()
    }
}
