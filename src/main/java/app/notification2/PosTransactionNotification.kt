/*
 * Turns a POS transaction push payload into a notification, branching first on transaction type
 * and, for payments, on status and cashback. Each branch formats the amount with formatDefault and
 * includes the merchant name; PAYMENT, REVERT and REFUND each have their own title string.
 */
package app.notification2

import android.content.Context
import com.galnobex.R
import com.galnobex.mpsdk.api.io.transaction.TransactionStatus2
import com.galnobex.mpsdk.api.io.transaction.TransactionType2
import com.galnobex.mpsdk.firebase.message.POSTransactionPayload
import money2.formatDefault

class PosTransactionNotification(context: Context, private val payload: POSTransactionPayload) : BaseNotification(context) {

    override fun sendNotification() {
        when (payload.transactionType) {
            TransactionType2.PAYMENT -> {
                // A declined payment gets declined wording and never mentions cashback, even when
                // a cashback amount is present.
                if (payload.transactionStatus == TransactionStatus2.DECLINED) {
                    val title = getLocalizedString(R.string.notification_title_pos_transaction_declined)
                    val msg = getFormattedString(R.string.notification_msg_pos_transaction_declined,
                        payload.amount.formatDefault(),
                        payload.merchantName
                    )
                    showNotification(title, msg)
                } else {
                    val title = getLocalizedString(R.string.notification_title_pos_transaction)
                    // A null cashbackAmount selects the plain two-argument message; a non-null one
                    // selects the cashback string, which adds the formatted cashback as a third
                    // argument after the merchant name.
                    val msg = if (payload.cashbackAmount == null) {
                        getFormattedString(R.string.notification_msg_pos_transaction, payload.amount.formatDefault(), payload.merchantName)
                    } else {
                        getFormattedString(R.string.notification_msg_pos_transaction_with_cashback, payload.amount.formatDefault(), payload.merchantName, payload.cashbackAmount.formatDefault())
                    }
                    showNotification(title, msg)
                }
            }
            // REVERT ignores status and cashback entirely.
            TransactionType2.REVERT -> {
                val title = getLocalizedString(R.string.notification_title_pos_transaction_reverted)
                val msg = getFormattedString(R.string.notification_msg_pos_transaction_reverted, payload.amount.formatDefault(), payload.merchantName)
                showNotification(title, msg)
            }
            // REFUND uses the web-payment title and message strings, not refund-named ones.
            TransactionType2.REFUND -> {
                val title = getLocalizedString(R.string.notification_title_pos_transaction_web_payment)
                val msg = getFormattedString(R.string.notification_msg_pos_transaction_web_payment, payload.amount.formatDefault(), payload.merchantName)
                showNotification(title, msg)
            }
            else -> dp0.a_2.a.h("Cannot determine POS transaction type")
        }
    }
}
