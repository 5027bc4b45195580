/*
 * Resolves a button state's title resource to its display string through the injected resource
 * provider.
 */
package app.trade.ui

import app.resources.ResourceProvider
import com.galnobex.crypto_currencies.trade_crypto.ButtonState

class BuyButtonTitleCoroutine(
    private val resources: ResourceProvider,
) {
    operator fun invoke(state: ButtonState): String = resources.getString(state.buttonTitle)
}
