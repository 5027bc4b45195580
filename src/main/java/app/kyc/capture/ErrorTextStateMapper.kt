/*
 * Sets only the primary message of the text state, using the something_went_wrong_check string
 * from the view model's resource manager, and leaves other fields untouched.
 */
package app.kyc.capture

import com.galnobex.R
import com.galnobex.kyc.documents_scan.ui.KYCDocumentCaptureViewModel
import credit.state.TextValuesBuilder

/**
 * Sets the generic error text.
 */
internal class ErrorTextStateMapper(
    private val viewModel: KYCDocumentCaptureViewModel
) : (TextValuesBuilder) -> Unit {
    override fun invoke(builder: TextValuesBuilder) {
        builder.primaryMessage = viewModel
            .resourceManager
            .getString(R.string.something_went_wrong_check)
    }
}
