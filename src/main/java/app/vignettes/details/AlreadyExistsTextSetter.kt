package app.vignettes.details

import com.galnobex.R
import credit.state.GenericErrorValues

/**
 * Fills the title and message of the dialog shown for ACTIVE_VIGNETTE_ALREADY_EXISTS.
 */
class AlreadyExistsTextSetter(private val viewModel: EnterVignetteDetailsViewModel) : (GenericErrorValues.TextValuesBuilder) -> Unit {
    override fun invoke(p1: GenericErrorValues.TextValuesBuilder) {
        p1.apply {
            primaryTitle = viewModel.resourceManager.getString(R.string.dialog_vignette_already_exists_title)
            primaryMessage = viewModel.resourceManager.getString(R.string.dialog_vignette_already_exists_message)
        }
    }
}
