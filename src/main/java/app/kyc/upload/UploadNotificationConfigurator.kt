package app.kyc.upload

import com.galnobex.R
import com.galnobex.kyc.documents_upload.worker.KYCDocumentUploadWorker
import app.transition.r_2

class UploadNotificationConfigurator(private val worker: KYCDocumentUploadWorker) : (r_2) -> Unit {
    override fun invoke(builder: r_2) {
        with(builder) {
            // The title is resolved from the worker's app context each time the builder is
            // configured.
            e(worker.appContext.getString(R.string.kycUploadingVideosTitle))
            n = 0
            o = 0
            p = true
        }
    }
}
