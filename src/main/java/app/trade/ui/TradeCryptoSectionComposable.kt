package app.trade.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import b2.g_2

class TradeCryptoSectionComposable(
    private val modifier: Modifier,
    private val text: Boolean,
    private val backgroundColor: () -> Unit,
    private val onClick: Int,
    private val border: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Calls MaxAmountToggle with the held arguments, passing onClick with its lowest bit
        // forced on.
        MaxAmountToggle(
            modifier,
            text,
            backgroundColor,
            composer,
            g_2.I0(onClick or 1),
            border
        )
    }
}
