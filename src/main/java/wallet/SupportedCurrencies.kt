package wallet

import app.ui.BankTransferCurrencies
import currency.Currency2

/** Wallet currencies the personal IBAN takes by bank transfer: all but BankTransferCurrencies' unsupported ones. */
object SupportedCurrencies {
    val currencies: Set<Currency2> = Currency2.entries.toSet() - BankTransferCurrencies.unsupportedCurrencies
}
