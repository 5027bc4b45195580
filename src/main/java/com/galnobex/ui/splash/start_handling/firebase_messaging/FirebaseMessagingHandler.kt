/*
 * Reads the message type from the launching intent's extras and compares it with the type strings
 * from resources and three fixed literals. The first match builds its handler with the activity
 * and the extras. A MessageDataNotProvidedException thrown while the handler is built counts as
 * having no handler. The handler found then receives the callback; otherwise the callback hears
 * that the push went unhandled.
 */
package com.galnobex.ui.splash.start_handling.firebase_messaging

import android.app.Activity
import android.content.Intent
import app.notification.handlers.KycResultHandler
import app.notification.handlers.KycStartVerificationHandler
import app.notification.handlers.LogoutAction
import app.notification.handlers.NotificationHandler
import app.notification.handlers.PaymentTabHandler
import app.notification.handlers.PaymentsEnableWizardHandler
import app.notification.handlers.PollHandler
import app.notification.handlers.ReceiveBankTransferAction
import app.notification.handlers.ReceiveMoneyHandler
import app.notifications.credits.CreditDashboardOpenHandler
import app.notifications.credits.CreditLimitApplicationOpenHandler
import app.velrenix.notification.VelreNixNotificationHandler
import com.galnobex.R
import com.galnobex.ui.splash.start_handling.firebase_messaging.exceptions.MessageDataNotProvidedException
import deeplink.DeepLinkHandler
import deeplink.DeepLinkHandlerCallback

/**
 * The push step of the start-up link handling: a tapped notification opens the splash with its
 * data as extras, and the message type under fbase_message_key_type picks the NotificationHandler.
 * No type, an unknown type or missing data leaves the push unhandled.
 */
class FirebaseMessagingHandler(private val activity: Activity, private val intent: Intent?) : DeepLinkHandler {
    override fun handle(callback: DeepLinkHandlerCallback) {
        // A null intent, or one without extras, gives null data and so a null type. A non-null
        // type therefore means the extras exist for every handler below.
        val data = intent?.extras
        val type = data?.getString(activity.getString(R.string.fbase_message_key_type))
        val handler: NotificationHandler? = try {
            // Branches are tried from the top, and the first string equal to the type wins; e.g.
            // the logout type string builds LogoutAction.
            when (type) {
                null -> null
                activity.getString(R.string.fbase_message_type_kyc_verification_result) -> KycResultHandler(activity, data)
                activity.getString(R.string.fbase_message_type_kyc_pending_p2p) -> KycStartVerificationHandler(activity, data)
                activity.getString(R.string.fbase_message_type_receive_money) -> ReceiveMoneyHandler(activity, data)
                activity.getString(R.string.fbase_message_type_receive_bank_transfer) -> ReceiveBankTransferAction(activity, data)
                activity.getString(R.string.fbase_message_type_open_payment_tab) -> PaymentTabHandler(activity, data)
                activity.getString(R.string.fbase_message_type_start_payments_enable_wizard) -> PaymentsEnableWizardHandler(activity, data)
                activity.getString(R.string.fbase_message_type_logout) -> LogoutAction(activity, data)
                // Both poll types share PollHandler, which is also given the matched type.
                activity.getString(R.string.fbase_message_type_single_choice_poll),
                activity.getString(R.string.fbase_message_type_multi_choice_poll) -> PollHandler(activity, data, type)
                "credit-notification-open-dashboard" -> CreditDashboardOpenHandler(activity, data)
                "credit-notification-open-limit-application" -> CreditLimitApplicationOpenHandler(activity, data)
                "ub-received-notification-open-invoices" -> VelreNixNotificationHandler(activity, data)
                else -> null
            }
        } catch (e: MessageDataNotProvidedException) {
            // Only this exception becomes "unhandled"; any other exception thrown while a handler
            // is built reaches the caller.
            null
        }
        // Exactly one path runs: onUnhandled, or the chosen handler's handle with the same
        // callback.
        if (handler == null) callback.onUnhandled() else handler.handle(callback)
    }
}
