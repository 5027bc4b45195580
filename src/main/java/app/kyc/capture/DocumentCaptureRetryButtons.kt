/*
 * Sets up one primary "try again" button whose text comes from the view model's resource manager
 * and whose enabled provider is a RetryCallback on that same view model.
 */
package app.kyc.capture

import com.galnobex.R
import com.galnobex.kyc.documents_scan.ui.KYCDocumentCaptureViewModel
import credit.state.ButtonValuesBuilder

class DocumentCaptureRetryButtons(private val viewModel: KYCDocumentCaptureViewModel) : (ButtonValuesBuilder) -> Unit {
  override fun invoke(builder: ButtonValuesBuilder) {
    builder.primaryButtonText = viewModel.resourceManager.getString(R.string.try_again)
    builder.primaryEnabledProvider = RetryCallback(viewModel)
  }
}
