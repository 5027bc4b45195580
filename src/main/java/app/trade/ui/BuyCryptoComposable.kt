package app.trade.ui

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import l1.compose

/**
 * Holds the section's arguments so TradeCryptoSection can be called again with the same values.
 */
class BuyCryptoComposable(
    private val modifier: Modifier,
    private val state: TradeCryptoCurrencyData?,
    private val onAddTradeAmount: String?,
    private val validatorResult: FocusRequester?,
    private val primaryMessage: (String) -> Unit,
    private val maxAmount: () -> Unit,
    private val secondaryMessage: () -> Unit,
    private val totalCostText: String?,
    private val buttonState: Int,
    private val buttonEnabled: Int
) : (Composer, Int) -> Unit {
    // Recomposes the section with the captured arguments
    override fun invoke(composer: Composer, changed: Int) {
        composer.compose {
            TradeCryptoSection(modifier, state!!, onAddTradeAmount!!, validatorResult!!, primaryMessage, maxAmount, secondaryMessage, totalCostText!!)
        }
    }
}
