/*
 * Same body as RetryCallback: asks the view model for a new capture, then always returns false.
 */
package app.kyc.capture

import com.galnobex.kyc.documents_scan.ui.KYCDocumentCaptureViewModel

internal class RetryClickHandler(
    private val viewModel: KYCDocumentCaptureViewModel
) : () -> Boolean {
    override fun invoke(): Boolean {
        viewModel.onCaptureRequested()
        return false
    }
}
