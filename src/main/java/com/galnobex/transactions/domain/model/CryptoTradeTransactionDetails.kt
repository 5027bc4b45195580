/*
 * Holds the traded asset's symbol, name, icon URL, quantity as a BigDecimal and price as Money,
 * all non-null.
 */
package com.galnobex.transactions.domain.model

import com.galnobex.domain.money.Money

import java.math.BigDecimal

data class CryptoTradeTransactionDetails(
    val symbol: String,
    val name: String,
    val cryptoIconUrl: String,
    val quantity: BigDecimal,
    val price: Money,
)
