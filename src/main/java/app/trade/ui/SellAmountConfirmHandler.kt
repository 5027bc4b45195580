/*
 * Runs with the entered PIN when a sale is confirmed. It logs a trade-started event built from the
 * view model's current inputs, then starts confirmTransaction with that PIN and the parsed primary
 * amount in the view model's scope.
 */
package app.trade.ui

import app.crypto.trade.CryptoTradeAnalytics
import app.crypto.trade.TradeAction
import com.galnobex.crypto_currencies.trade_crypto.SellCryptoFragment
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SellAmountConfirmHandler(private val fragment: SellCryptoFragment) :
    (String) -> Unit {
    override fun invoke(p1: String) {
        with(fragment.viewModel) {
            analyticsLogger.log(
                CryptoTradeAnalytics.trackStarted(
                    enteredAmount = secondaryInputValue.value,
                    actionType = TradeAction.Sell,
                    cryptoAsset = initialAssetValue.symbol,
                    maxAmountSelected = primaryInputValue.value == initialAssetValue.quantity.toString()
                )
            )
            // An unparsable amount skips the transaction after the event has already been logged.
            primaryInputValue.value.toBigDecimalOrNull()?.let {
                viewModelScope.launch {
                    confirmTransaction(
                        writePin = p1,
                        amount = it
                    )
                }
            }
        }
    }
}
