/*
 * Sets up the notification shown while the KYC document upload worker runs: a title from a string
 * resource resolved through the worker's context, and a progress bar.
 */
package app.kyc.upload

import com.galnobex.R
import com.galnobex.kyc.documents_upload.worker.KYCDocumentUploadWorker
import app.transition.NotificationBuilder

class UploadNotificationConfigurator(private val worker: KYCDocumentUploadWorker) : (NotificationBuilder) -> Unit {
    override fun invoke(builder: NotificationBuilder) {
        with(builder) {
            setContentTitle(worker.appContext.getString(R.string.kycUploadingVideosTitle))
            // Zero max and zero progress, with indeterminate set to true.
            setProgress(0, 0, true)
        }
    }
}
