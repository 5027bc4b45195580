package app.ui

import currency.Currency2

/** Wallet currencies that cannot be topped up by bank transfer: the personal IBAN takes leva and euro only. */
object BankTransferCurrencies {
    val unsupportedCurrencies: Set<Currency2> = Currency2.entries.toSet() - setOf(Currency2.BGN, Currency2.EUR)
}
