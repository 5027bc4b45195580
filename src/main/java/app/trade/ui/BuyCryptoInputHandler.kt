/*
 * Reacts to a PIN entry on the buy screen. It logs a trade-started analytics event for the typed
 * amount. If that amount parses as a number, it wraps it in the user's currency and launches
 * payment authorization in the view model's scope.
 */
package app.trade.ui

import com.galnobex.crypto_currencies.trade_crypto.BuyCryptoFragment
import com.galnobex.domain.money.Money
import app.crypto.trade.CryptoTradeAnalytics
import app.crypto.trade.TradeAction
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class BuyCryptoInputHandler(

    private val fragment: BuyCryptoFragment

) : (String) -> Unit {

    override fun invoke(pinInput: String) {

        val viewModel = fragment.viewModel

        val data = CryptoTradeAnalytics.trackStarted(viewModel.primaryInputValue.value, TradeAction.Buy, viewModel.initialAssetValue.symbol, null)
        viewModel.analyticsLogger.log(data)

        // Non-numeric input leaves money null, so the event is still logged but no payment
        // coroutine starts.
        val money = viewModel.primaryInputValue.value.toBigDecimalOrNull()

        if (money != null) {

            val currency = viewModel.userCurrency
            val moneyInUserCurrency = Money(money, currency)

            viewModel.viewModelScope.launch { OnPaymentAuthorizedCoroutine(viewModel, pinInput, moneyInUserCurrency)() }

        }
    }
}
