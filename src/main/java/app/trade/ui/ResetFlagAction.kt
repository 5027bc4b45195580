/*
 * Passes the view model's navigationEvent to ConversionUtils.setUnitValue and always returns
 * false.
 */
package app.trade.ui

import app.livedata.ConversionUtils

class ResetFlagAction(private val viewModel: TradeCryptoViewModelBase) : () -> Boolean {

    override fun invoke(): Boolean {

        val navigationEvent = viewModel.navigationEvent

        ConversionUtils.setUnitValue(navigationEvent)

        return false

    }

}
