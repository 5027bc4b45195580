/*
 * Sets the dialog's primary button label to the close string; OrderResultConsumer pairs it with
 * AlreadyExistsTextSetter for the already-exists dialog.
 */
package app.vignettes.details

import com.galnobex.R
import credit.state.TextValuesBuilder
import credit.state.ButtonValuesBuilder

class CloseButtonSetter(private val viewModel: EnterVignetteDetailsViewModel) : (ButtonValuesBuilder) -> Unit {
    override fun invoke(p1: ButtonValuesBuilder) {
        p1.apply {
            primaryButtonText = viewModel.resourceManager.getString(R.string.close)
        }
    }
}
