/*
 * Fills a dialog text builder with the already-exists title and message strings from
 * resourceManager; OrderResultConsumer uses it when an active vignette already exists.
 */
package app.vignettes.details

import com.galnobex.R
import credit.state.TextValuesBuilder
import credit.state.ButtonValuesBuilder

class AlreadyExistsTextSetter(private val viewModel: EnterVignetteDetailsViewModel) : (TextValuesBuilder) -> Unit {
    override fun invoke(p1: TextValuesBuilder) {
        p1.apply {
            title = viewModel.resourceManager.getString(R.string.dialog_vignette_already_exists_title)
            primaryMessage = viewModel.resourceManager.getString(R.string.dialog_vignette_already_exists_message)
        }
    }
}
