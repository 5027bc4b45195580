/*
 * Routes an incoming view intent to one of several notification handlers chosen by the link's
 * host. The intent must carry ACTION_VIEW and the app's own scheme. Known hosts build a handler
 * bound to the activity; a background sync is then started, and the handler takes over the
 * callback. Any other intent ends in callback.onUnhandled().
 */
package app.deeplink3

import android.app.Activity
import android.content.Intent
import app.notification.handlers.NavigateToEarnAction
import app.notification.handlers.NotificationHandler
import app.notification.handlers.OffersNotificationAction
import app.notification.handlers.PaymentTabHandler
import app.notification.handlers.SendMoneyNotificationAction
import app.notification.handlers.UploadDocsNotificationAction
import app.notification.handlers.WalletHandler
import app.loyalty.loader.CardLoadTask as SyncRequest
import app.syncprovider.SyncManagerProvider
import com.galnobex.R
import deeplink.DeepLinkHandlerCallback
import deeplink.DeepLinkHandler as LinkHandler

/**
 * Handles a deeplink and runs NotificationHandler
 * to redirect to the intended flow.
 *
 * @param activity the activity which is creating the DeepLinkHandler
 * @param intent the intent to check for a deeplink
 */
class DeepLinkHandler(private val activity: Activity, private val intent: Intent?) : LinkHandler {
    override fun handle(callback: DeepLinkHandlerCallback) {
        // A null intent, another action or a foreign scheme is refused before the host is read, so
        // only this app's view links reach the handler table.
        if (intent == null || intent.action != Intent.ACTION_VIEW || intent.scheme != activity.getString(R.string.intent_filter_scheme)) {
            callback.onUnhandled()
            return
        }
        // The host is the part after the scheme, so a link with host open_wallet_tab picks
        // WalletHandler; a link with no data or no host gives null.
        val actionHost = intent.data?.host
        
        if (actionHost != null) {
            // The host must match exactly, since the when compares whole strings.
            val handler: NotificationHandler = when (actionHost) {
                "send_money" -> SendMoneyNotificationAction(activity)
                "upload_docs" -> UploadDocsNotificationAction(activity)
                "open_offers_tab" -> OffersNotificationAction(activity)
                "open_wallet_tab" -> WalletHandler(activity, null)
                "open_payment_tab" -> PaymentTabHandler(activity, null)
                "open_earn_tab" -> NavigateToEarnAction(activity)
                else -> {
                    // Returning from inside the when skips the sync below, so unknown hosts start
                    // no sync.
                    callback.onUnhandled()
                    return
                }
            }
            // The sync starts only after a handler is chosen and before it runs, and a new
            // SyncRequest is built from the manager's own app and prefs.
            val syncManager = SyncManagerProvider.get()
            syncManager.startSync(SyncRequest(syncManager.app, syncManager.prefs), null)
            // The callback is passed on, so the chosen handler decides how the link's result is
            // reported.
            handler.handle(callback)
        } else {
            // Reached when the intent matched but its data or host was null.
            callback.onUnhandled()
        }
    }
}
