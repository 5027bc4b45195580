/*
 * Handles its notification without opening a screen: a null bundle goes to the base, and handle
 * saves the earn tab start key with no extras in AppPreferences before telling the callback it is
 * done.
 */
package app.notification.handlers

import android.app.Activity
import com.galnobex.ui.splash.start_handling.firebase_messaging.exceptions.MessageDataNotProvidedException
import deeplink.DeepLinkHandlerCallback
import app.settings2.AppPreferences

/**
 * Notification action that stores the earn tab as the special start
 */
class NavigateToEarnAction @Throws(MessageDataNotProvidedException::class) constructor(activity: Activity) :
    NotificationHandler(activity, null) {

    override fun handle(callback: DeepLinkHandlerCallback) {
        AppPreferences(mActivity)
            .persistSpecialStart(null, "navigate_to_earn_tab")
        callback.onHandled()
    }
}
