/*
 * Wraps a crypto asset as a Buy or Sell row. The symbol, name and icon URL default to the asset's
 * own values. The trade price text is the market price adjusted by the volume fee through
 * PriceMath, formatted with two decimals and followed by the currency code. Buy adds the fee to
 * the price and Sell takes it off.
 */
package com.galnobex.crypto_currencies.dashboard.ui

import com.galnobex.crypto_currencies.domain.model.CryptoAsset
import moneyformat.formatDecimal
import app.pricing.util.PriceMath
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

sealed interface AssetItem {
    val asset: CryptoAsset
    val symbol: String
    val name: String
    val iconUrl: String
    val tradePrice: String

    data class Buy(
        override val asset: CryptoAsset,
        val volumeFee: Double,
        override val symbol: String = asset.symbol,
        override val name: String = asset.name,
        override val iconUrl: String = asset.cryptoIconUrl,
        override val tradePrice: String = run {
            val grossUpPrice = PriceMath.grossUpPrice(asset.marketPrice.value, volumeFee)
            /**
             * Only the two separators are overridden below; other symbols, such as the minus sign,
             * still follow the device locale.
             */
            val symbols = DecimalFormatSymbols(Locale.getDefault())
            /**
             * Forces '.' as decimal mark and ',' as grouping separator whatever the locale.
             */
            symbols.decimalSeparator = '.'
            symbols.groupingSeparator = ','
            /**
             * Always two decimals and at least one integer digit: 1234.5 becomes 1,234.50.
             */
            val format = DecimalFormat("###,###,##0.00", symbols)
            format.isGroupingUsed = true
            grossUpPrice.formatDecimal(format) + " " + (asset.marketPrice.currency.toJavaCurrency().currencyCode ?: "")
        }
    ) : AssetItem

    data class Sell(
        override val asset: CryptoAsset,
        val volumeFee: Double,
        override val symbol: String = asset.symbol,
        override val name: String = asset.name,
        override val iconUrl: String = asset.cryptoIconUrl,
        override val tradePrice: String = run {
            /**
             * Same formatting as Buy, but the fee is deducted from the market price instead of
             * added to it.
             */
            val grossUpPrice = PriceMath.deductFeePrice(asset.marketPrice.value, volumeFee)
            val symbols = DecimalFormatSymbols(Locale.getDefault())
            symbols.decimalSeparator = '.'
            symbols.groupingSeparator = ','
            val format = DecimalFormat("###,###,##0.00", symbols)
            format.isGroupingUsed = true
            grossUpPrice.formatDecimal(format) + " " + (asset.marketPrice.currency.toJavaCurrency().currencyCode ?: "")
        }
    ) : AssetItem
}
