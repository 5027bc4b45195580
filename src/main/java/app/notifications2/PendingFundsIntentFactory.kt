/*
 * Turns a pending-funds notification payload into an Intent that opens SplashActivity with a
 * Bundle of extras keyed by string resources. The payload's cause decides what goes in. KYC_LIMIT
 * sends only a message type. Every other cause sends a receive-money type plus sender, recipient,
 * amount, status reason and a P2PReceiveTransaction built from the payload, and the cause also
 * sets that transaction's status reason.
 */
package app.notifications2

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import app.resources.ResourceProvider
import com.galnobex.R
import com.galnobex.transactions.domain.model.P2PReceiveTransaction
import com.galnobex.transactions.domain.model.TransactionOperationType
import com.galnobex.transactions.domain.model.TransactionStatusReason
import com.galnobex.transactions.notification.data.contract.PendingFundsReceivedCause
import com.galnobex.transactions.notification.data.contract.PendingFundsReceivedNotificationPayload
import com.galnobex.ui.splash.SplashActivity
import money2.formatDefault
import java.math.BigDecimal
import java.time.LocalDateTime

class PendingFundsIntentFactory(
    application: Application,
    val resources: ResourceProvider,
) : (PendingFundsReceivedNotificationPayload) -> Intent {

    /**
     * The Application is kept as a plain Context for SplashActivity.createIntent, so no Activity
     * is held.
     */
    val context: Context = application

    @Suppress("MoveVariableDeclarationIntoWhen")
    override fun invoke(payload: PendingFundsReceivedNotificationPayload): Intent {
        // The transaction timestamp is the time this Intent is built, not a time taken from the
        // payload.
        val dateTime = LocalDateTime.now()
        val operationType = TransactionOperationType.CREDIT
        val type = payload.transactionType
        val amount = payload.amount
        val status = payload.status
        // Description text: the amount formatted by formatDefault and the sender's display name,
        // filled into the resource string.
        val content = resources.getString(
            R.string.kyc_pending_p2p_notification_content,
            payload.amount.formatDefault(),
            payload.sender.displayName
        )
        val key = payload.key
        val exchangeRate = BigDecimal.ZERO
        val cause = payload.cause
        // This when must cover every PendingFundsReceivedCause value, so a new cause fails
        // compilation here and at the return below until it is mapped; KYC_LIMIT maps to UNKNOWN.
        val causeCode = when (cause) {
            PendingFundsReceivedCause.KYC_LIMIT -> TransactionStatusReason.UNKNOWN
            PendingFundsReceivedCause.SERVICE_LIMIT -> TransactionStatusReason.SERVICE_LIMIT
            PendingFundsReceivedCause.KYC_LEVEL1_LIMIT_REACHED -> TransactionStatusReason.KYC_LEVEL1_LIMIT_REACHED
            PendingFundsReceivedCause.UNVERIFIED_USER_LIMIT_REACHED -> TransactionStatusReason.USER_NOT_VERIFIED
        }
        val tip = BigDecimal.ZERO
        val properties = hashMapOf<String, Parcelable>()
        val sender = payload.sender
        // Record of the incoming transfer with an empty id, zero fee and rateFee, and no previous
        // key, sent on as a Parcelable extra.
        val transaction = P2PReceiveTransaction(
            id = "",
            key = key,
            timestamp = dateTime,
            mccCode = null,
            operationType = operationType,
            type = type,
            amount = amount,
            status = status,
            previousTransactionKey = null,
            description = content,
            descriptionDetails = null,
            hidden = false,
            fee = exchangeRate,
            statusReason = causeCode,
            rateFee = tip,
            payload = properties,
            sender = sender,
        )
        // Each extra key is itself a string resource, so the code that reads the extras must
        // resolve the same resource ids to find them.
        return when (payload.cause) {
            // KYC_LIMIT opens the app with only the pending-P2P message type and no transfer
            // details.
            PendingFundsReceivedCause.KYC_LIMIT -> {
                val extras = Bundle().apply {
                    putString(
                        resources.getString(R.string.fbase_message_key_type),
                        resources.getString(R.string.fbase_message_type_kyc_pending_p2p)
                    )
                }
                SplashActivity.createIntent(context, extras, null)
            }
            // The three limit causes open the app as a receive-money message, with service_pending
            // set to true and the full transfer data.
            PendingFundsReceivedCause.SERVICE_LIMIT,
            PendingFundsReceivedCause.KYC_LEVEL1_LIMIT_REACHED,
            PendingFundsReceivedCause.UNVERIFIED_USER_LIMIT_REACHED -> {
                SplashActivity.createIntent(context, Bundle().apply {
                    putString(
                        resources.getString(R.string.fbase_message_key_type),
                        resources.getString(R.string.fbase_message_type_receive_money)
                    )
                    putString(
                        resources.getString(R.string.fbase_message_key_sender_phone),
                        payload.sender.phoneNumber
                    )
                    // putSerializable needs brandId to be Serializable, and it must be read back
                    // with getSerializable, not getString.
                    putSerializable(
                        resources.getString(R.string.fbase_message_key_sender_brand),
                        payload.sender.brandId
                    )
                    putString(
                        resources.getString(R.string.fbase_message_key_recipient_phone),
                        payload.recipient.phoneNumber
                    )
                    putString(
                        resources.getString(R.string.fbase_message_key_currency_code),
                        payload.amount.currency.name
                    )
                    // The amount goes in as BigDecimal.toString, so 12.50 stays "12.50", but a
                    // value with a negative scale comes out in scientific notation such as "1E+3".
                    putString(
                        resources.getString(R.string.fbase_message_key_decimal_amount),
                        payload.amount.value.toString()
                    )
                    putString(
                        resources.getString(R.string.fbase_message_key_sender_name),
                        payload.sender.displayName
                    )
                    putBoolean(
                        resources.getString(R.string.fbase_message_key_service_pending),
                        true
                    )
                    // causeCode is the status reason mapped above, stored as a Serializable.
                    putSerializable(
                        resources.getString(R.string.fbase_message_key_status_reason),
                        causeCode
                    )
                    putString(
                        resources.getString(R.string.fbase_message_key_transaction_key),
                        payload.key
                    )
                    // The whole transaction is passed as a Parcelable, so P2PReceiveTransaction
                    // and every value in its payload map must be Parcelable.
                    putParcelable(
                        resources.getString(R.string.fbase_message_key_transaction),
                        transaction
                    )
                }, null)
            }
        }
    }
}
