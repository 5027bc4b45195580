/*
 * Handles a typed amount. It parses the text, converts it with the supplied price calculator using
 * the held asset and rate, publishes the result to amountState and then marks the form state to
 * show estimated-amount info.
 */
package app.trade.ui

import com.galnobex.crypto_currencies.domain.model.CryptoAsset
import kotlinx.coroutines.flow.MutableStateFlow
import java.math.BigDecimal

class AmountInputHandler(

    private val priceCalculator: (BigDecimal, CryptoAsset, Double) -> String,

    private val assetAndRate: Pair<CryptoAsset, Double>,

    private val amountState: MutableStateFlow<String>,

    private val formState: MutableStateFlow<TradeCryptoCurrencyData>

) : (String) -> Unit {

    override fun invoke(value: String) {

        // Valid input comes untrimmed, as " 12.5 ", so it is trimmed before parsing.
        val parsed = BigDecimal(value.trim())

        val calculated = priceCalculator(parsed, assetAndRate.first, assetAndRate.second)

        amountState.value = calculated

        val current = formState.value

        formState.value = current.copy(showEstimatedAmountInfo = true)
    }

}
