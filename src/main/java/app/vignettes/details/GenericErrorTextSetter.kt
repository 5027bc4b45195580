/*
 * Sets only the dialog title, to the generic error string; the OTHER error branch pairs it with
 * DismissButtonSetter.
 */
package app.vignettes.details

import com.galnobex.R
import credit.state.TextValuesBuilder
import credit.state.ButtonValuesBuilder

class GenericErrorTextSetter(private val viewModel: EnterVignetteDetailsViewModel) : (TextValuesBuilder) -> Unit {
    override fun invoke(p1: TextValuesBuilder) {
        p1.apply {
            title = viewModel.resourceManager.getString(R.string.msg_generic_error)
        }
    }
}
