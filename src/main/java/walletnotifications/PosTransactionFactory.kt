/*
 * Maps a card-terminal transaction payload to a title string id and a formatted message, then
 * builds the notification with walletNotification. That helper is shared with the ATM and refund
 * factories. It styles a payments-channel notification that opens SplashActivity with null
 * arguments when tapped and cancels itself. buildNotification returns null for transaction types
 * it has no texts for.
 */
package walletnotifications

import android.app.Application
import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationCompat
import app.common.DbUtil
import app.notifications.core.PayloadNotification
import app.resources.ResourceProvider
import com.galnobex.R
import com.galnobex.mpsdk.api.io.transaction.TransactionStatus2
import com.galnobex.mpsdk.api.io.transaction.TransactionType2
import com.galnobex.mpsdk.firebase.message.POSTransactionPayload
import com.galnobex.ui.splash.SplashActivity
import intent.PendingIntentFactory
import money2.formatDefault
import kotlin.reflect.KClass

/**
 * The notification of a card payment pushed as "pos-transaction": the same texts as the legacy
 * POS push. Types other than payment, revert and refund show nothing.
 */
class PosTransactionFactory(
    application: Application,
    private val resourceManager: ResourceProvider
) : PayloadNotification<POSTransactionPayload> {

    private val context: Context = application

    override fun getPayloadClass(): KClass<POSTransactionPayload> = POSTransactionPayload::class

    override fun buildNotification(payload: POSTransactionPayload): Notification? {
        // Formatted once and used by every branch.
        val amount = payload.amount.formatDefault()
        // Each branch yields a pair of the title's string id and the finished message; the title
        // is resolved only at the end.
        val (title, message) = when (payload.transactionType) {
            TransactionType2.PAYMENT -> when {
                // Checked first, so a declined payment that has cashback still gets the declined
                // texts.
                payload.transactionStatus == TransactionStatus2.DECLINED ->
                    R.string.notification_title_pos_transaction_declined to
                        resourceManager.getString(R.string.notification_msg_pos_transaction_declined, amount, payload.merchantName)
                // Without cashback the message takes the amount and the merchant. With cashback,
                // the formatted cashback is a third argument: a payment of 20 with 5 cashback
                // fills all three.
                payload.cashbackAmount == null ->
                    R.string.notification_title_pos_transaction to
                        resourceManager.getString(R.string.notification_msg_pos_transaction, amount, payload.merchantName)
                else ->
                    R.string.notification_title_pos_transaction to resourceManager.getString(
                        R.string.notification_msg_pos_transaction_with_cashback, amount, payload.merchantName,
                        payload.cashbackAmount.formatDefault()
                    )
            }
            // A revert takes the same amount and merchant arguments as a plain payment.
            TransactionType2.REVERT -> R.string.notification_title_pos_transaction_reverted to
                resourceManager.getString(R.string.notification_msg_pos_transaction_reverted, amount, payload.merchantName)
            // Refunds use the web-payment texts. Any other type returns null from the function
            // before a notification is built.
            TransactionType2.REFUND -> R.string.notification_title_pos_transaction_web_payment to
                resourceManager.getString(R.string.notification_msg_pos_transaction_web_payment, amount, payload.merchantName)
            else -> return null
        }
        return walletNotification(context, resourceManager.getString(title), message)
    }
}

/** A payments-channel notification with the app's style that opens the app when tapped. */
internal fun walletNotification(context: Context, title: String?, message: String?): Notification =
    NotificationCompat.Builder(context, "payments_channel")
        .setColor(context.getColor(DbUtil.notificationColor))
        .setSmallIcon(DbUtil.notificationIcon)
        .setContentTitle(title)
        .setContentText(message)
        .setStyle(NotificationCompat.BigTextStyle().bigText(message))
        .setAutoCancel(true)
        .setContentIntent(PendingIntentFactory.createActivityPendingIntent(context, SplashActivity.createIntent(context, null, null)))
        .build()
