/*
 * Opens NavigationActivity with the send money value under notification_type_extra, launched
 * through the base's startActivityAndFinish; the base is given a null bundle, so no message data
 * is read here.
 */
package app.notification.handlers

import android.app.Activity
import android.content.Intent
import com.galnobex.ui.navigation.view.NavigationActivity
import com.galnobex.ui.splash.start_handling.firebase_messaging.exceptions.MessageDataNotProvidedException
import deeplink.DeepLinkHandlerCallback

class SendMoneyNotificationAction @Throws(MessageDataNotProvidedException::class) constructor(activity: Activity) :
    NotificationHandler(activity, null) {

    override fun handle(callback: DeepLinkHandlerCallback) {
        val intent = Intent(mActivity, NavigationActivity::class.java)
        intent.putExtra("notification_type_extra", "send_money_notification_type_extra")
        startActivityAndFinish(intent)
    }
}
