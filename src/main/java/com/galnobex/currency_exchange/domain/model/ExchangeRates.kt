/*
 * Holds a base currency together with a list of Money values as its rates.
 */
package com.galnobex.currency_exchange.domain.model

import com.galnobex.domain.money.Money
import currency.Currency2

data class ExchangeRates(
    val baseCurrency: Currency2,
    val rates: List<Money>
)
