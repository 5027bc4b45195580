/*
 * Opens NavigationActivity with the offers value under notification_type_extra and lets the base's
 * startActivityAndFinish launch it; the base receives a null bundle, so this action reads no
 * message data.
 */
package app.notification.handlers

import android.app.Activity
import android.content.Intent
import com.galnobex.ui.navigation.view.NavigationActivity
import com.galnobex.ui.splash.start_handling.firebase_messaging.exceptions.MessageDataNotProvidedException
import deeplink.DeepLinkHandlerCallback

class OffersNotificationAction @Throws(MessageDataNotProvidedException::class) constructor(activity: Activity) :
    NotificationHandler(activity, null) {

    override fun handle(callback: DeepLinkHandlerCallback) {
        val intent = Intent(mActivity, NavigationActivity::class.java)
        intent.putExtra("notification_type_extra", "offers_notification_type_extra")
        startActivityAndFinish(intent)
    }

}
