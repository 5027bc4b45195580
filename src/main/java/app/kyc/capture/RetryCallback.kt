/*
 * Requests a new capture from the view model on each call and always returns false.
 */
package app.kyc.capture

import com.galnobex.kyc.documents_scan.ui.KYCDocumentCaptureViewModel

internal class RetryCallback(
    private val viewModel: KYCDocumentCaptureViewModel
) : () -> Boolean {
    override fun invoke(): Boolean {
        viewModel.onCaptureRequested()
        return false
    }
}
