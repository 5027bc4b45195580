/*
 * Returns true only when amount is strictly above balance.value, so 10 against 10 gives false.
 */
package app.trade.ui

import com.galnobex.crypto_currencies.domain.model.CryptoAsset
import com.galnobex.domain.money.Money
import java.math.BigDecimal

internal object AmountExceedsBalance : (BigDecimal, Money, CryptoAsset) -> Boolean {
	override fun invoke(
		amount: BigDecimal,
		balance: Money,
		p3: CryptoAsset
	): Boolean = amount > balance.value
}
