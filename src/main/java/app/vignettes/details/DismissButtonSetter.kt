/*
 * Sets the primary button label to the close string, for the generic error dialog built in
 * OrderResultConsumer's OTHER branch.
 */
package app.vignettes.details

import com.galnobex.R
import credit.state.TextValuesBuilder
import credit.state.ButtonValuesBuilder

class DismissButtonSetter(private val viewModel: EnterVignetteDetailsViewModel) : (ButtonValuesBuilder) -> Unit {
    override fun invoke(p1: ButtonValuesBuilder) {
        p1.apply {
            primaryButtonText = viewModel.resourceManager.getString(R.string.close)
        }
    }
}
