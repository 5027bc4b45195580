package app.trade.ui

import a2.*
import a2.r_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import b2.g_2

/**
 * Holds the form's arguments so TradeCryptoForm can be called again with the same values.
 */
class BuyCryptoComposable(
    private val modifier: Modifier,
    private val state: TradeCryptoCurrencyData?,
    private val onAddTradeAmount: String?,
    private val validatorResult: r_2?,
    private val primaryMessage: (String) -> Unit,
    private val maxAmount: () -> Unit,
    private val secondaryMessage: () -> Unit,
    private val totalCostText: String?,
    private val buttonState: Int,
    private val buttonEnabled: Int
) : (Composer, Int) -> Unit {
    // Recomposes the form with the captured arguments and updated change flags
    override fun invoke(composer: Composer, changed: Int) {
        // The composer is passed through, buttonState goes to g_2.I0 with its lowest bit forced
        // on, and buttonEnabled is unchanged.
        TradeCryptoForm(
            modifier,
            state,
            onAddTradeAmount,
            validatorResult,
            primaryMessage,
            maxAmount,
            secondaryMessage,
            totalCostText,
            composer,
            g_2.I0(buttonState or 1),
            buttonEnabled
        )
    }
}
