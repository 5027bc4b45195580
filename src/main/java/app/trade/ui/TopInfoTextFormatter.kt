/*
 * Builds a rate line of the form "1 <symbol> = <price> <currency sign>". The price is the asset's
 * market price, adjusted by PriceMath.deductFeePrice for the given slippage. It is formatted with
 * fixed separators, so the text does not depend on the device locale.
 */
package app.trade.ui

import com.galnobex.crypto_currencies.domain.model.CryptoAsset
import currency.MoneyFormatter
import money2.formatDecimal
import app.pricing.util.PriceMath
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

object TopInfoTextFormatter {
    fun format(pair: Pair<CryptoAsset, Double>): String {
        val (asset, slippage) = pair
        val basePrice = asset.marketPrice.value
        val adjustedPrice = PriceMath.deductFeePrice(basePrice, slippage)
        // The decimal separator is forced to '.' and the grouping symbol to ','.
        val symbols = DecimalFormatSymbols(Locale.getDefault()).apply {
            decimalSeparator = '.'
            groupingSeparator = ','
        }
        // The pattern keeps at least one integer digit and exactly two decimals, grouped in
        // threes, so 1234.5 becomes 1,234.50 and 0.5 becomes 0.50.
        val format = DecimalFormat("###,###,##0.00", symbols).apply { isGroupingUsed = true }
        val priceText = adjustedPrice.formatDecimal(format)
        val assetSymbol = asset.symbol
        // The sign comes from the market price's currency, not from the user's wallet currency.
        val currencySign = MoneyFormatter.currencySign(asset.marketPrice.currency)
        return buildString {
            append("1 ")
            append(assetSymbol)
            append(" = ")
            append(priceText)
            append(" ")
            append(currencySign)
        }
    }
}
