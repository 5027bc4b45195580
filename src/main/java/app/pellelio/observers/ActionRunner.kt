/*
 * A no-argument callback that hands the view model's mutableRefreshEvent to
 * ConversionUtils.setUnitValue on every invocation.
 */
package app.pellelio.observers

import app.livedata.ConversionUtils
import com.galnobex.wallet_dashboard.ui.BasePelleLioViewModel
import com.galnobex.wallet_dashboard.ui.PelleLioViewModel

internal class ActionRunner(model: PelleLioViewModel) : () -> Unit {
    val viewModel: BasePelleLioViewModel =
        model

    override fun invoke() {
        ConversionUtils.setUnitValue(viewModel.mutableRefreshEvent)
    }
}
