/*
 * Builds an intent for NavigationActivity with notification_type_extra set to the upload docs
 * value and starts it with startActivityAndFinish from the base; the constructor passes a null
 * bundle, so this action depends on no message data.
 */
package app.notification.handlers

import android.app.Activity
import android.content.Intent
import com.galnobex.ui.navigation.view.NavigationActivity
import com.galnobex.ui.splash.start_handling.firebase_messaging.exceptions.MessageDataNotProvidedException
import deeplink.DeepLinkHandlerCallback

/**
 * Notification action that opens the navigation screen for uploading documents
 */
class UploadDocsNotificationAction @Throws(MessageDataNotProvidedException::class) constructor(activity: Activity) :
    NotificationHandler(activity, null) {

    override fun handle(callback: DeepLinkHandlerCallback) {
        val intent = Intent(mActivity, NavigationActivity::class.java)
        intent.putExtra("notification_type_extra", "upload_docs_notification_type_extra")
        startActivityAndFinish(intent)
    }
}
