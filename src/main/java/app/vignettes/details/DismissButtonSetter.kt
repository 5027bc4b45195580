package app.vignettes.details

import com.galnobex.R
import credit.state.GenericErrorValues

/**
 * Same close label as CloseButtonSetter, used with the OTHER error dialog.
 */
class DismissButtonSetter(private val viewModel: EnterVignetteDetailsViewModel) : (GenericErrorValues.ButtonValuesBuilder) -> Unit {
    override fun invoke(p1: GenericErrorValues.ButtonValuesBuilder) {
        p1.apply {
            primaryButtonText = viewModel.resourceManager.getString(R.string.close)
        }
    }
}
