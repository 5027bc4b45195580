/*
 * Posts a bank-transfer notification whose localized message is filled with the formatted amount
 * and the IBAN, then shown through the shared show path of BaseNotification.
 */
package app.notification2

import android.content.Context
import com.galnobex.R
import com.galnobex.domain.money.Money
import money2.formatDefault

class BankTransferNotification(
    ctx: Context,
    private val iban: String?,
    private val amount: Money
) : BaseNotification(ctx) {

    override fun sendNotification() {
        // A null IBAN is replaced by the literal text "iban" in the message.
        showNotification(
            getLocalizedString(R.string.bank_transfer_notification_title),
            getFormattedString(
                R.string.bank_transfer_notification_info,
                amount.formatDefault(),
                iban ?: "iban"
            )
        )
    }
}
