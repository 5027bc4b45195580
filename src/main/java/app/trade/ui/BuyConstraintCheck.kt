/*
 * Validates a fiat amount for a buy by passing it, the constraints map and the Boolean flag to the
 * view model's tradeCryptoValidator with CryptoOperation.BUY.
 */
package app.trade.ui

import com.galnobex.crypto_currencies.domain.model.CryptoConstraints
import com.galnobex.crypto_currencies.domain.model.CryptoOperation
import com.galnobex.crypto_currencies.trade_crypto.BuyCryptoViewModel
import java.math.BigDecimal

internal class BuyConstraintCheck(
	private val viewModel: BuyCryptoViewModel
) : (BigDecimal, Map<CryptoOperation, CryptoConstraints>, Boolean) -> TradeConstraint? {
	/**
	 * The caller treats a null result as a passing amount.
	 */
	override fun invoke(
		value: BigDecimal,
		constraints: Map<CryptoOperation, CryptoConstraints>,
		p3: Boolean
	): TradeConstraint? = viewModel.tradeCryptoValidator.validateFiatQuantity(
		value,
		constraints,
		CryptoOperation.BUY,
		p3
	)
}
