/*
 * Validates a buy quantity by passing the value, constraint map and real-requirement flag to the
 * view model's tradeCryptoValidator, with the operation fixed to BUY, and returns its
 * TradeConstraint or null unchanged.
 */
package app.trade.ui

import com.galnobex.crypto_currencies.domain.model.CryptoConstraints
import com.galnobex.crypto_currencies.domain.model.CryptoOperation
import com.galnobex.crypto_currencies.trade_crypto.BuyCryptoViewModel
import java.math.BigDecimal

class BuyAmountValidator(
    private val viewModel: BuyCryptoViewModel
) : (BigDecimal, Map<CryptoOperation, CryptoConstraints>, Boolean) -> TradeConstraint? {
    override fun invoke(
        value: BigDecimal,
        constraints: Map<CryptoOperation, CryptoConstraints>,
        isRealRequirement: Boolean
    ): TradeConstraint? {
        return viewModel.tradeCryptoValidator.validateCryptoQuantity(
            value,
            constraints,
            CryptoOperation.BUY,
            isRealRequirement
        )
    }
}
