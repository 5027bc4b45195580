/*
 * Validates an amount for selling by delegating to the view model's
 * tradeCryptoValidator.validateFiatQuantity. The operation is fixed to SELL and isFiat is passed
 * through. It returns the resulting TradeConstraint, or null.
 */
package app.trade.ui

import com.galnobex.crypto_currencies.domain.model.CryptoConstraints
import com.galnobex.crypto_currencies.domain.model.CryptoOperation
import com.galnobex.crypto_currencies.trade_crypto.SellCryptoViewModel
import java.math.BigDecimal

class SellConstraintsValidator(

    private val viewModel: SellCryptoViewModel

) : (BigDecimal, Map<CryptoOperation, CryptoConstraints>, Boolean) -> TradeConstraint? {
    override fun invoke(value: BigDecimal, constraints: Map<CryptoOperation, CryptoConstraints>, isFiat: Boolean): TradeConstraint? {

        val tradeValidator = viewModel.tradeCryptoValidator

        val operation = CryptoOperation.SELL

        return tradeValidator.validateFiatQuantity(value, constraints, operation, isFiat)
    }
}
