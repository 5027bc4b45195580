/*
 * Holds a crypto trade's symbol, name, icon URL, quantity and price.
 */
package app.transaction

import app.money.Money2
import java.math.BigDecimal

/**
 * Quantity is an exact BigDecimal, while price is a Money2 amount.
 */
data class TransactionCryptoTradeEntity(
    @JvmField val symbol: String,
    @JvmField val name: String,
    @JvmField val cryptoIconUrl: String,
    @JvmField val quantity: BigDecimal,
    @JvmField val price: Money2,
)
