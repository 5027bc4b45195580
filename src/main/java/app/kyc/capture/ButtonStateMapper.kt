/*
 * Fills the retry button state: the text comes from the view model's resource manager, and the
 * enabled provider requests a new capture when invoked.
 */
package app.kyc.capture

import com.galnobex.R
import com.galnobex.kyc.documents_scan.ui.KYCDocumentCaptureViewModel
import credit.state.ButtonValuesBuilder

/**
 * Sets the retry button text and action.
 */
internal class ButtonStateMapper(
    private val viewModel: KYCDocumentCaptureViewModel
) : (ButtonValuesBuilder) -> Unit {
    override fun invoke(builder: ButtonValuesBuilder) {
        builder.primaryButtonText = viewModel
            .resourceManager
            .getString(R.string.try_again)

        builder.primaryEnabledProvider = RetryClickHandler(
            viewModel = viewModel
        )
    }
}
