/*
 * Handles a click on the trade button according to the current button state. A buy state fires the
 * asset-selected event, a top-up state posts a rounded top-up amount, and any other state does
 * nothing.
 */
package app.trade.ui

import app.livedata.ConversionUtils
import com.galnobex.crypto_currencies.trade_crypto.BuyCryptoViewModel
import com.galnobex.crypto_currencies.trade_crypto.ButtonState
import com.galnobex.domain.money.Money
import java.math.BigDecimal
import kotlin.math.ceil

class OnButtonClickCoroutine(
    private val viewModel: BuyCryptoViewModel
) {
    suspend operator fun invoke() {
        val result = viewModel.buttonStateFlow.value
        if (result is ButtonState.BuyState) {
            ConversionUtils.setUnitValue(viewModel.assetSelectedEvent)
        } else if (result is ButtonState.TopUpState) {
            // For example, an entry of 23.5 gives ceil(2.35) * 10 = 30, while 40 stays 40.
            val fiatAmount = viewModel.primaryInputValue.value.toBigDecimalOrNull()
            // Rounds the entered amount up to the next multiple of 10
            val amount = fiatAmount?.toDouble()?.let { BigDecimal(ceil(it / 10) * 10) }
                ?.let { Money(it, viewModel.userCurrency) }

            // Input that does not parse as a number leaves balanceLiveData unchanged.
            if (amount != null) {
                viewModel.balanceLiveData.value = amount
            }
        }
    }
}
