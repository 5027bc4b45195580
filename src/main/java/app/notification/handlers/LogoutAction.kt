/*
 * Notification handler whose handling step only logs the session out through the shared
 * SessionManager instance; the bundle goes to the NotificationHandler base and is not read here.
 */
package app.notification.handlers

import android.app.Activity
import android.os.Bundle
import com.galnobex.network.SessionManager
import com.galnobex.ui.splash.start_handling.firebase_messaging.exceptions.MessageDataNotProvidedException
import deeplink.DeepLinkHandlerCallback

class LogoutAction @Throws(MessageDataNotProvidedException::class) constructor(
    activity: Activity,
    bundle: Bundle?
) : NotificationHandler(
    activity,
    bundle
) {

    override fun handle(callback: DeepLinkHandlerCallback) {
        SessionManager.getInstance().logout()
    }
}
