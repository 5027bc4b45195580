package app.assetdetails

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

import com.galnobex.crypto_currencies.domain.model.CryptoAsset

import app.ui.payment.ToolbarState

import currency.MoneyFormatter
import app.image.ImageSource
import numberformat.formatDecimal

class AssetValueFormatCoroutine : suspend (CryptoAsset) -> ToolbarState.ToolbarData {
    override suspend fun invoke(asset: CryptoAsset): ToolbarState.ToolbarData {
        // Format to user's locale
        val locale = Locale.getDefault()
        // Set DecimalFormatSymbols with user's locale
        val singleSymbol = DecimalFormatSymbols(locale)
        // Set decimal separator to a dot and grouping separator to a comma
        singleSymbol.decimalSeparator = '.'
        singleSymbol.groupingSeparator = ','
        // Two decimal places for the total
        val decimalFormat = DecimalFormat("###,###,##0.00", singleSymbol)
        decimalFormat.isGroupingUsed = true
        // Calculate the total value of the asset in the market price currency
        val total =
            asset.marketPrice.value.multiply(asset.quantity).formatDecimal(decimalFormat)
        // Fetch the currency sign
        val currencyCode: String = MoneyFormatter.getSymbol(asset.marketPrice.currency)
        // Fetch the crypto asset's icon
        val icon = ImageSource.Url(asset.cryptoIconUrl)
        // Format to user's locale
        val secondLocale = Locale.getDefault()
        // Set DecimalFormatSymbols with user's locale
        val newSingleSymbol = DecimalFormatSymbols(secondLocale)
        // Set decimal separator to a dot and grouping separator to a comma
        newSingleSymbol.decimalSeparator = '.'
        newSingleSymbol.groupingSeparator = ','
        // Set maximum decimal places as ###,###,##0 .00######
        val secondDecimalFormat = DecimalFormat("###,###,##0.00######", newSingleSymbol)
        // Digits past the eighth decimal round away from zero: 0.123456781 becomes 0.12345679.
        secondDecimalFormat.roundingMode = RoundingMode.UP
        // Formatted quantity text
        val quantityText = asset.quantity.formatDecimal(secondDecimalFormat) + " " + asset.symbol
        // Check if the held quantity is above zero
        val totalGreaterThanMinTotal = asset.quantity.compareTo(BigDecimal.ZERO) == 1
        // Return the toolbar data
        return ToolbarState.ToolbarData(
            icon = icon,
            amount = total,
            currency = currencyCode,
            title = quantityText,
            openedFromCurrency = true,
            hasPositiveBalance = totalGreaterThanMinTotal
        )
    }
}
