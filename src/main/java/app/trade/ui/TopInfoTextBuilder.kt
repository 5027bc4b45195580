/*
 * Builds the one-line rate label "1 <symbol> = <price> <currency sign>", where the price is the
 * market price grossed up by the commission and printed with dot decimals and comma grouping.
 */
package app.trade.ui

import com.galnobex.crypto_currencies.domain.model.CryptoAsset
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import money2.formatDecimal
import app.pricing.util.PriceMath.grossUpPrice
import app.currency.currencySign

class TopInfoTextBuilder(
    private val pair: Pair<CryptoAsset, Double>
) {
    fun build(): String {
        var (asset, commission) = pair
        // Forcing '.' and ',' fixes the decimal point and the grouping symbol for every locale.
        val separator = DecimalFormatSymbols(Locale.getDefault())
        separator.decimalSeparator = '.'
        separator.groupingSeparator = ','
        val price: BigDecimal = grossUpPrice(asset.marketPrice.value, commission)
        // The pattern always keeps two decimals and at least one integer digit, so 12345.6 prints
        // as 12,345.60 and 0.5 as 0.50.
        return "1 ${asset.symbol} = ${price.formatDecimal(
            DecimalFormat("###,###,##0.00", separator).apply { isGroupingUsed = true }
        )} ${asset.marketPrice.currency.currencySign()}"
    }
}
