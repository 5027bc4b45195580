/*
 * On invoke, posts a Unit event to the view model's mutableOpenRateUs through
 * ConversionUtils.setUnitValue.
 */
package more.details.ui

import app.livedata.ConversionUtils

    internal class OpenRateUsAction(private val viewModel: MoreDetailsViewModel) : () -> Unit {
        override fun invoke() {
            ConversionUtils.setUnitValue(viewModel.mutableOpenRateUs)
        }
    }
