/*
 * Handles the outcome of one document upload and writes it back into the shared KycPresenterImpl
 * state. Failures are retried with this same callback object and then reported through
 * uploadFailed. Each success marks its entry in uploadStatus, and the success that leaves no entry
 * false starts the verification request. Every handler returns at once if a newer capture of the
 * same document type marked this upload canceled.
 */
package app.kyc5

import analytics.events.AnalyticsLogger
import analytics.events.KycVerificationFinishedEvent
import analytics.events.ResultStatus
import app.api.InputError
import com.galnobex.GalnoBex
import documents.DocumentType
import documents.UploadErrorCallback
import okhttp3.ResponseBody
import retrofit2.Response as w_2
import java.io.File

class DocumentUploadCallback(
    file: File,
    private val uploadDocumentType: DocumentType,
    private val presenter: KycPresenterImpl
) : UploadErrorCallback(file, uploadDocumentType) {

    /**
     * While retries is under 4, it is bumped and the same file is re-sent with this same callback,
     * so the count carries over between attempts. After that, the file is deleted, the upload is
     * dropped and the failure is flagged. The flow restarts at once only if the last document was
     * already handed over; otherwise the flag is left for uploadDocument2 or a later success to
     * act on.
     */
    override fun onError(error: Throwable) {
        if (isCanceled) {
            return
        }
        presenter.uploadStatus[documentType] = false
        if (retries < 4) {
            retries++
            presenter.kycRepository.getTransferModule().uploadDocument(file, uploadDocumentType, this)
        } else {
            presenter.activeUploads.remove(documentType)
            file.delete()
            presenter.uploadFailed = true
            if (presenter.submitPending) {
                presenter.restartKyc()
            }
        }
    }

    /**
     * A rejected input is not retried: the document fails straight away, with the same cleanup as
     * when retries run out.
     */
    override fun onInputError(error: InputError) {
        if (isCanceled) {
            return
        }
        presenter.activeUploads.remove(documentType)
        file.delete()
        presenter.uploadFailed = true
        if (presenter.submitPending) {
            presenter.restartKyc()
        }
    }

    override fun onSuccess(response: w_2<ResponseBody>) {
        if (isCanceled) {
            return
        }
        presenter.uploadStatus[documentType] = true
        presenter.activeUploads.remove(documentType)
        file.delete()
        // Another document already failed after the last capture was submitted, so the whole flow
        // restarts instead of going on.
        if (presenter.submitPending && presenter.uploadFailed) {
            presenter.restartKyc()
            return
        }
        var allCompleted = true
        // Any false entry means uploads are still outstanding, including documents not yet
        // captured or statuses reset when the profile country arrived. An empty map would count as
        // complete.
        for (value in presenter.uploadStatus.values) {
            if (!value) {
                allCompleted = false
                break
            }
        }
        if (!allCompleted) {
            return
        }
        val app = GalnoBex.getAppContext()
        val logger = n9.k_2(app, null)
        if (!ea.a_2.b(logger)) {
            try {
                logger.d(null, "KYC Finished")
            } catch (e: Throwable) {
                ea.a_2.a(logger, e)
            }
        }
        AnalyticsLogger.logEvent(KycVerificationFinishedEvent(ResultStatus.SUCCESS))
        // Restarts the presenter's timeout so it now covers the verification request; it does
        // nothing once uploadFailed is set.
        presenter.scheduleTimeout()
        if (presenter.uploadFailed) {
            return
        }
        presenter.kycRepository.getTransferModule().requestVerification(VerificationCallback(presenter))
    }
}
