package app.transfer

import android.app.Activity
import android.content.Intent
import app.settings2.AppPreferences
import com.galnobex.R
import com.galnobex.domain.money.Money
import currency.Currency2
import deeplink.DeepLinkHandler
import deeplink.DeepLinkHandlerCallback
import deeplink2.BankTransferAction
import java.math.BigDecimal

/**
 * Stores a bank transfer link of the app's scheme (host "bank_transfer", with the same iban,
 * recipient, amount, currency, description and signature parameters as a Branch bank transfer
 * link) as the "OPEN_BANK_TRANSFER" special start. Every intent moves the chain on.
 */
class TransferDeepLinkHandler(private val activity: Activity, private val intent: Intent?) : DeepLinkHandler {
    override fun handle(callback: DeepLinkHandlerCallback) {
        val data = intent?.data
        if (intent?.action == Intent.ACTION_VIEW && data != null &&
            data.scheme == activity.getString(R.string.intent_filter_scheme) && data.host == "bank_transfer"
        ) {
            val iban = data.getQueryParameter("iban")
            val recipient = data.getQueryParameter("recipient")
            if (iban != null && recipient != null) {
                val amount = data.getQueryParameter("amount")
                val currency = Currency2.getByCode(data.getQueryParameter("currency"))
                val money = currency?.let { Money.create(amount?.toBigDecimalOrNull() ?: BigDecimal.ZERO, it) }
                val action = BankTransferAction(
                    iban, recipient, money, amount, currency,
                    data.getQueryParameter("description"), data.getQueryParameter("signature")
                )
                AppPreferences(activity).persistSpecialStart(action, "OPEN_BANK_TRANSFER")
            }
        }
        callback.onComplete()
    }
}
