package app.transaction

import app.money.Money2
import java.math.BigDecimal

/**
 * quantity is a BigDecimal, so data-class equality also compares scale: 1.0 and 1.00 are unequal.
 */
data class TransactionCryptoTradeEntity(
    val symbol: String,
    val name: String,
    val cryptoIconUrl: String,
    val quantity: BigDecimal,
    val price: Money2,
)
