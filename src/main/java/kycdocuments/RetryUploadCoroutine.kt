/*
 * This suspending extension hands the given session straight to the view model's
 * retryUploadCoroutine. It never uses the receiving CoroutineScope.
 */
package kycdocuments

import com.galnobex.kyc.documents_upload.domain.KYCDocumentUploadManager
import com.galnobex.kyc.documents_upload.ui.KYCDocumentsUploadViewModel
import com.galnobex.kyc.documents_upload.ui.retryUploadCoroutine
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.retryUpload(
    viewModel: KYCDocumentsUploadViewModel,
    retrySession: KYCDocumentUploadManager.Session,
) {
    viewModel.retryUploadCoroutine(retrySession)
}
