/*
 * Sets both the primary and secondary messages of the text state from the view model's resource
 * manager, using the insufficient_storage and please_free_up_space_try_again_message strings.
 */
package app.kyc.capture

import com.galnobex.R
import com.galnobex.kyc.documents_scan.ui.KYCDocumentCaptureViewModel
import credit.state.TextValuesBuilder

/**
 * Sets error text for low storage capture state.
 */
internal class InsufficientStorageStateMapper(
    private val viewModel: KYCDocumentCaptureViewModel
) : (TextValuesBuilder) -> Unit {
    override fun invoke(builder: TextValuesBuilder) {
        builder.primaryMessage = viewModel
            .resourceManager
            .getString(R.string.insufficient_storage)

        builder.secondaryMessage = viewModel
            .resourceManager
            .getString(R.string.please_free_up_space_try_again_message)
    }
}
