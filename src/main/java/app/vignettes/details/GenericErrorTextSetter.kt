package app.vignettes.details

import com.galnobex.R
import credit.state.GenericErrorValues

/**
 * Sets only the title; the message stays as the builder had it.
 */
class GenericErrorTextSetter(private val viewModel: EnterVignetteDetailsViewModel) : (GenericErrorValues.TextValuesBuilder) -> Unit {
    override fun invoke(p1: GenericErrorValues.TextValuesBuilder) {
        p1.apply {
            primaryTitle = viewModel.resourceManager.getString(R.string.msg_generic_error)
        }
    }
}
