/*
 * Turns a received-bank-transfer message into a saved special start. parseBundle fills the fields
 * from the bundle, and handle packs the phone, amount, sender, transaction key and optional
 * timestamp into ContactlessProfileData. It stores that in AppPreferences under the receive bank
 * transfer key and then signals the callback. Parsing ends with MessageDataNotProvidedException
 * when a required value is absent, when Currency.valueOf returns null, or when the amount is not a
 * number. handle depends on parseBundle having assigned the lateinit fields.
 */
package app.notification.handlers

import android.app.Activity
import android.os.Bundle
import banktransfer.ContactlessProfileData
import com.galnobex.R
import com.galnobex.domain.money.Money
import com.galnobex.mpsdk.api.io.transaction.BankTransaction
import com.galnobex.mpsdk.api.io.transaction.TransactionStatusReason2 as StatusReason
import com.galnobex.ui.splash.start_handling.firebase_messaging.exceptions.MessageDataNotProvidedException
import currency.Currency
import deeplink.DeepLinkHandlerCallback
import app.settings2.AppPreferences
import java.math.BigDecimal
import java.time.LocalDateTime
import java.util.Locale

/**
 * Notification action that hands a received bank transfer over to the app start flow.
 */
class ReceiveBankTransferAction @Throws(MessageDataNotProvidedException::class) constructor(
    activity: Activity,
    bundle: Bundle?
) : NotificationHandler(activity, bundle) {

    /**
     * Assigned only in parseBundle; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mRecipientPhone: String
    lateinit var mMoneyToReceive: Money
    lateinit var mSender: BankTransaction.Sender
    lateinit var statusReason: StatusReason
    lateinit var transactionKey: String
    /**
     * Optional: stays null when the bundle holds no LocalDateTime under the timestamp key.
     */
    var timestamp: LocalDateTime? = null

    override fun handle(callback: DeepLinkHandlerCallback) {
        val recipientPhone = mRecipientPhone
        val moneyToReceive = mMoneyToReceive
        val sender = mSender
        val statusReason = statusReason
        val transactionKey = transactionKey

        val extras = ContactlessProfileData(
            recipientPhone,
            moneyToReceive, sender, transactionKey, timestamp
        )

        AppPreferences(mActivity)
            .persistSpecialStart(extras, "receive_bank_transfer_key")
        callback.onHandled()
    }

    @Throws(MessageDataNotProvidedException::class)
    override fun parseBundle(bundle: Bundle?) {
        // A missing bundle is treated the same as missing data.
        if (bundle == null) throw MessageDataNotProvidedException()
        mRecipientPhone =
            getStringOrThrow(R.string.fbase_message_key_recipient_phone, bundle)
        val currencyCode = getStringOrThrow(R.string.fbase_message_key_currency_code, bundle)
        // Upper-cased with the default locale, then trimmed, so " usd " becomes "USD" before the
        // lookup.
        val currency: Currency? = Currency.valueOf(currencyCode.uppercase(Locale.getDefault()).trim())
        if (currency == null) throw MessageDataNotProvidedException()
        val sum: String = getStringOrThrow(
            R.string.fbase_message_key_decimal_amount,
            bundle
        )
        try {
            // BigDecimal accepts "12.50" but throws NumberFormatException on "12,50", which is
            // rethrown as missing data.
            mMoneyToReceive = Money.of(BigDecimal(sum), currency)
        } catch (e: NumberFormatException) {
            throw MessageDataNotProvidedException()
        }
        // The sender name is optional: without it, the Sender gets a null name and parsing does
        // not fail.
        val senderName =
            bundle.getString(mActivity.getString(R.string.fbase_dyn_link_sender_name_key))
        mSender = BankTransaction.Sender(senderName, null, null)
        bundle.getBoolean(mActivity.getString(R.string.fbase_message_key_service_pending), false)
        // Required: an absent entry or a value of another type fails the safe cast and throws.
        statusReason =
            bundle.getSerializable(mActivity.getString(R.string.fbase_message_key_status_reason)) as? StatusReason
                ?: throw MessageDataNotProvidedException()
        transactionKey =
            getStringOrThrow(R.string.fbase_message_key_transaction_key, bundle)
        timestamp =
            bundle.getSerializable(mActivity.getString(R.string.fbase_message_key_timestamp)) as? LocalDateTime
    }

    /**
     * Resolves the key through the activity's string resources and throws when the bundle is null
     * or has no string under that key.
     */
    @Throws(MessageDataNotProvidedException::class)
    fun getStringOrThrow(id: Int, bundle: Bundle?): String {
        val result: String? = bundle?.getString(mActivity.getString(id))
        if (result == null) throw MessageDataNotProvidedException()
        return result
    }
}
