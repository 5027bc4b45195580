package app.vignettes.details

import com.galnobex.R
import credit.state.GenericErrorValues

/**
 * Sets only the primary button label; other button values stay untouched.
 */
class CloseButtonSetter(private val viewModel: EnterVignetteDetailsViewModel) : (GenericErrorValues.ButtonValuesBuilder) -> Unit {
    override fun invoke(p1: GenericErrorValues.ButtonValuesBuilder) {
        p1.apply {
            primaryButtonText = viewModel.resourceManager.getString(R.string.close)
        }
    }
}
