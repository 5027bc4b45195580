/*
 * Function object that passes each validation result to the view model to update the button state.
 */
package app.trade.ui

import arrow.core.Validated
import com.galnobex.crypto_currencies.trade_crypto.BuyCryptoViewModel

class ValidationResultHandler(private val model: BuyCryptoViewModel) :
    (Validated<TradeConstraint, Unit>) -> Unit {
    override fun invoke(p1: Validated<TradeConstraint, Unit>) =
        model.updateButtonStateUsingValidationResult(p1)
}
