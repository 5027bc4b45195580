/*
 * Scan result for a bank transfer: account, recipient, amount, currency, description and
 * signature.
 */
package deeplink2

import app.currency.Currency
import com.galnobex.domain.money.Money

class BankTransferAction(
    val iban: String,
    val recipient: String,
    val money: Money?,
    val amountText: String?,
    val currency: Currency?,
    val description: String?,
    val signature: String?
) : QrScanResult()
