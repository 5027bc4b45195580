package app.trade.ui

import arrow.core.Validated
import com.galnobex.crypto_currencies.domain.model.CryptoOperation
import com.galnobex.crypto_currencies.trade_crypto.BuyCryptoViewModel
import java.math.BigDecimal

/**
 * Adapts the view model's quantity validator to a three-argument function, with the operation
 * always fixed to BUY.
 */
class BuyAmountValidator(
    private val viewModel: BuyCryptoViewModel
) : (BigDecimal, Map<String, TradeConstraint>, Boolean) -> Validated<*, *> {
    override fun invoke(
        value: BigDecimal,
        constraints: Map<String, TradeConstraint>,
        isRealRequirement: Boolean
    ): Validated<*, *> {
        // The validator's result is returned as is, with isRealRequirement passed through
        // unchanged.
        return viewModel.tradeCryptoValidator.validateCryptoQuantity(
            value,
            constraints,
            CryptoOperation.BUY,
            isRealRequirement
        )
    }
}
