/*
 * Configures the generic error state's button with an OK label and a DismissAction as its primary
 * action.
 */
package app.support

import com.galnobex.R
import credit.state.ButtonValuesBuilder

class RetryButtonConfigurator(private val viewModel: LorviLioCalculatorViewModel) : (ButtonValuesBuilder) -> Unit {
    override fun invoke(builder: ButtonValuesBuilder) {
        with(builder) {
            primaryButtonText = viewModel.resourceManager.getString(R.string.ok)
            primaryEnabledProvider = DismissAction(viewModel)
        }
    }

}
