/*
 * Shows a pending bank-transfer notification with the amount and sender name, and on tap opens
 * SplashActivity with the transfer's details as extras. The message uses only money and
 * senderName, so recipientPhone, statusReason and transactionKey appear only in the intent.
 */
package app.notification2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.galnobex.R
import com.galnobex.domain.money.Money
import com.galnobex.mpsdk.api.io.transaction.TransactionStatusReason2
import com.galnobex.ui.splash.SplashActivity
import money2.formatDefault

class PendingBankTransferNotification(
    context: Context,
    private val recipientPhone: String,
    private val senderName: String,
    private val money: Money,
    private val statusReason: TransactionStatusReason2,
    private val transactionKey: String
) : BaseNotification(context) {

    override fun sendNotification() {
        showNotification(
            getLocalizedString(R.string.service_pending_p2p_notification_title),
            getFormattedString(
                R.string.notification_pending_bank_transfer_funds_due_to_kyc_l1_limit_reached_message,
                money.formatDefault(),
                senderName
            )
        )
    }

    /**
     * Every extra key, and the type value too, is a string resource resolved through
     * getLocalizedString, so any code reading this Bundle must resolve the same resources.
     */
    override fun createContentIntent(): Intent =
        SplashActivity.createIntent(this, Bundle().apply {
            putString(
                getLocalizedString(R.string.fbase_message_key_type),
                getLocalizedString(R.string.fbase_message_type_receive_bank_transfer)
            )
            putString(getLocalizedString(R.string.fbase_message_key_recipient_phone), recipientPhone)
            putString(
                getLocalizedString(R.string.fbase_message_key_currency_code),
                money.currency.name
            )
            // The amount is stored as the string form of money.value, separate from the currency
            // name, which has its own key.
            putString(
                getLocalizedString(R.string.fbase_message_key_decimal_amount),
                money.value.toString()
            )
            putString(getLocalizedString(R.string.fbase_message_key_sender_name), senderName)
            putBoolean(getLocalizedString(R.string.fbase_message_key_service_pending), true)
            // putSerializable needs TransactionStatusReason2 to be Serializable, and it is stored
            // as an object, not as a string.
            putSerializable(getLocalizedString(R.string.fbase_message_key_status_reason), statusReason)
            putString(getLocalizedString(R.string.fbase_message_key_transaction_key), transactionKey)
        }, null)
}
