/*
 * Forwards each Validated result to the view model's updateButtonStateUsingValidationResult, so
 * that method can be passed as a plain function.
 */
package app.trade.ui

import arrow.core.Validated
import com.galnobex.crypto_currencies.trade_crypto.BuyCryptoViewModel

class UpdateButtonStateRef(
    private val receiver: BuyCryptoViewModel
) : (Validated<*, *>) -> Unit {

    override fun invoke(validation: Validated<*, *>) {
        receiver.updateButtonStateUsingValidationResult(validation)
    }
}
