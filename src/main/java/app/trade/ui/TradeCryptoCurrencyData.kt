/*
 * Immutable UI state for one currency input on the trade screen, compared by value as a data
 * class.
 */
package app.trade.ui

import app.image.ImageSource

data class TradeCryptoCurrencyData(
    val currencyIcon: ImageSource,
    val currency: String,
    val balanceValue: String,
    val errorText: String?,
    val showEstimatedAmountInfo: Boolean,
    val enabled: Boolean,
) {
    companion object
}
