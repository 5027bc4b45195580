/*
 * Handles a tapped utility bills notification by saving a SpecialStartFlag that holds the
 * deep-link URI, tagged OPEN_UTILITY_BILLS, through VelreNixNotificationSharedPrefs, then
 * reporting completion to the callback. parseBundle supplies that URI from the bundle the
 * notification factory built.
 */
package app.velrenix.notification

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.flags.SpecialStartFlag
import app.notification.handlers.NotificationHandler
import app.specialstart.VelreNixNotificationSharedPrefs
import com.galnobex.ui.navigation.view.NavigationActivity
import com.galnobex.ui.splash.start_handling.firebase_messaging.exceptions.MessageDataNotProvidedException
import deeplink.DeepLinkHandlerCallback

class VelreNixNotificationHandler @Throws(MessageDataNotProvidedException::class) constructor(
    activity: Activity,
    bundle: Bundle?,
) : NotificationHandler(activity, bundle) {

    /**
     * Stays null until parseBundle assigns it.
     */
    private var deepLinkUri: Uri? = null

    override fun handle(callback: DeepLinkHandlerCallback) = VelreNixNotificationSharedPrefs(mActivity).persistSpecialStart(
        SpecialStartFlag(deepLinkUri),
        "OPEN_UTILITY_BILLS",
    ).let {
        Intent(mActivity, NavigationActivity::class.java).putExtra("notification_type_extra", "open_utility_bills")

        // onHandled runs only after persistSpecialStart has returned, so the saved start flag is
        // in place when the callback reacts.
        callback.onHandled()
    }

    override fun parseBundle(bundle: Bundle?) {
        // This key must match the one VelreNixNotificationFactory puts. A missing bundle or
        // key leaves deepLinkUri null, and null is what gets saved.
        deepLinkUri = bundle?.getParcelable("arg-deep-link-uri")
    }

}
