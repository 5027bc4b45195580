/*
 * Composable lambda that calls MaxAmountToggle with the modifier, flag and callback it holds, so
 * the toggle can be composed again with the same values.
 */
package app.trade.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import l1.compose

class TradeCryptoSectionComposable(
    private val modifier: Modifier,
    private val text: Boolean,
    private val backgroundColor: () -> Unit,
    private val onClick: Int,
    private val border: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Calls MaxAmountToggle with the held arguments.
        composer.compose { MaxAmountToggle(modifier, text, backgroundColor) }
    }
}
