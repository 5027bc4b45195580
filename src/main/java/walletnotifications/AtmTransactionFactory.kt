/*
 * Turns an ATM withdrawal payload into a notification and formats its amount for display. A
 * DECLINED status picks the declined title and message, and any other status picks the regular
 * pair. Both go through walletNotification, which opens the splash screen when tapped.
 */
package walletnotifications

import android.app.Application
import android.app.Notification
import android.content.Context
import app.notifications.core.PayloadNotification
import app.resources.ResourceProvider
import com.galnobex.R
import com.galnobex.mpsdk.api.io.transaction.TransactionStatus2
import com.galnobex.mpsdk.firebase.message.ATMTransactionPayload
import money2.formatDefault
import kotlin.reflect.KClass

/** The notification of a cash withdrawal pushed as "atm-transaction"; a declined one has its own texts. */
class AtmTransactionFactory(
    application: Application,
    private val resourceManager: ResourceProvider
) : PayloadNotification<ATMTransactionPayload> {

    private val context: Context = application

    override fun getPayloadClass(): KClass<ATMTransactionPayload> = ATMTransactionPayload::class

    override fun buildNotification(payload: ATMTransactionPayload): Notification {
        // Stays null when the payload carries no amount, and is passed to the message as it is.
        val amount = payload.amount?.formatDefault()
        // A null status also takes the regular texts.
        return if (payload.transactionStatus == TransactionStatus2.DECLINED) {
            walletNotification(
                context, resourceManager.getString(R.string.notification_title_atm_transaction_declined),
                resourceManager.getString(R.string.notification_msg_atm_transaction_declined, amount)
            )
        } else {
            walletNotification(
                context, resourceManager.getString(R.string.notification_title_atm_transaction),
                resourceManager.getString(R.string.notification_msg_atm_transaction, amount)
            )
        }
    }
}
