/*
 * Builds the refund notification through walletNotification, so it uses the payments channel and
 * opens the splash screen when tapped.
 */
package walletnotifications

import android.app.Application
import android.app.Notification
import android.content.Context
import app.notifications.core.PayloadNotification
import app.resources.ResourceProvider
import com.galnobex.R
import com.galnobex.transactions.notification.data.contract.RefundTransactionNotificationPayload
import money2.formatDefault
import kotlin.reflect.KClass

/** The notification of a refund pushed as "refund-transaction": the sender, then the amount. */
class RefundTransactionFactory(
    application: Application,
    private val resourceManager: ResourceProvider
) : PayloadNotification<RefundTransactionNotificationPayload> {

    /**
     * The application is the context for the builder and the color lookup.
     */
    private val context: Context = application

    override fun getPayloadClass(): KClass<RefundTransactionNotificationPayload> = RefundTransactionNotificationPayload::class

    /**
     * payload.sender goes in first as it is, then the formatted amount; nothing else from the
     * payload is used.
     */
    override fun buildNotification(payload: RefundTransactionNotificationPayload): Notification =
        walletNotification(
            context, resourceManager.getString(R.string.notification_refund_transaction_title),
            resourceManager.getString(R.string.notification_refund_transaction_message, payload.sender, payload.amount.formatDefault())
        )
}
