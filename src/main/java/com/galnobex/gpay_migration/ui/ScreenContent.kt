/*
 * Composable body of the migration screen. It reads the view model's uiState as state and passes
 * it to ResultScreen.ResultContent, along with new primary and cancel handlers bound to the host
 * activity.
 */
package com.galnobex.gpay_migration.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.torbelix.ResultScreen
import w0.x1_2

internal class ScreenContent(
    private val host: BaseEvmeNixActivity,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Compose skip check: when the changed bits show no input changed and the composer may
        // skip, the body is not re-run.
        if ((changed and 11) != 2 || !composer.skipping) {
            val uiState = be.i_2.t(host.viewModel.uiState, composer)
            ResultScreen.ResultContent(
                modifier = x1_2.g(Modifier),
                evmeNixUiState = uiState,
                onPrimaryButtonClick = PrimaryButtonClickHandler(host),
                onCancelButtonClick = CancelClickHandler(host),
                composer = composer,
                changed = 6,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }

}
