/*
 * Tells the user that money came in from a named sender, with the amount formatted by
 * MoneyFormatter, and on tap opens SplashActivity with the payment details as extras. It also adds
 * a resource URI for the raw coins file to the notification that BaseNotification builds.
 */
package app.notification2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.galnobex.R
import com.galnobex.domain.money.Money
import com.galnobex.ui.splash.SplashActivity
import currency.MoneyFormatter
import java.time.LocalDateTime
import app.transition.r_2

class ReceiveMoneyNotification(
    context: Context,
    private val recipientPhone: String,
    private val money: Money,
    private val senderName: String,
    private val transactionKey: String,
    private val timestamp: LocalDateTime
) : BaseNotification(context) {

    private val senderPhone: String? = null

    override fun sendNotification() {
        showNotification(
            getLocalizedString(R.string.receive_money_notification_title),
            getFormattedString(
                R.string.receive_money_notification_content,
                senderName,
                MoneyFormatter.formatMoney(money)
            )
        )
    }

    override fun createContentIntent(): Intent =
        SplashActivity.createIntent(this, Bundle().apply {
            putString(
                getLocalizedString(R.string.fbase_message_key_type),
                getLocalizedString(R.string.fbase_message_type_receive_money)
            )
            // The keys are string resources, resolved the same way as in the other notifications'
            // intents.
            putString(getLocalizedString(R.string.fbase_message_key_recipient_phone), recipientPhone)
            putString(
                getLocalizedString(R.string.fbase_message_key_currency_code),
                money.currency.name
            )
            putString(
                getLocalizedString(R.string.fbase_message_key_decimal_amount),
                money.value.toString()
            )
            putString(getLocalizedString(R.string.fbase_message_key_sender_phone), senderPhone)
            putString(getLocalizedString(R.string.fbase_message_key_sender_name), senderName)
            // LocalDateTime is Serializable, so the timestamp is stored as an object, not as
            // formatted text.
            putSerializable(getLocalizedString(R.string.fbase_message_key_timestamp), timestamp)
            putString(getLocalizedString(R.string.fbase_message_key_transaction_key), transactionKey)
        }, null)

    /**
     * Starts from the base result so that the shared styling stays in place, then adds the coins
     * resource on top.
     */
    override fun buildNotification(title: String, message: String): r_2 =
        super.buildNotification(title, message).apply {
            i(Uri.parse("android.resource://$packageName/${R.raw.coins}"))
        }
}
