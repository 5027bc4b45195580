/*
 * Reports whether the button is enabled, read directly from the given button state.
 */
package app.trade.ui

import com.galnobex.crypto_currencies.trade_crypto.ButtonState

internal object BuyButtonEnabledCoroutine {
    operator fun invoke(state: ButtonState): Boolean = state.isButtonEnabled
}
