/*
 * Appends two one-time work requests to a given work continuation: the verification result worker
 * and the verification result status sync worker. Each is set up by the shared defaults helper
 * before it is built.
 */
package kyc.upload

import com.galnobex.kyc.notification.kyc_result.data.worker.KYCVerificationResultStatusSyncWorker
import com.galnobex.kyc.notification.kyc_result.data.worker.KYCVerificationResultWorker
import app.notifications.trigger.WorkRequestDefaults.applyDefaults as configureWorkRequest
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkContinuation

object KycSyncWorkersInitializer : (WorkContinuation) -> WorkContinuation {

    /**
     * Passing both requests in one then call makes them a single step that follows the earlier
     * continuation, with neither waiting on the other.
     */
    override fun invoke(manager: WorkContinuation): WorkContinuation =
        manager.then(
            listOf(
                OneTimeWorkRequest.Builder(KYCVerificationResultWorker::class.java)
                    .also { configureWorkRequest(it) }
                    .build(),
                OneTimeWorkRequest.Builder(KYCVerificationResultStatusSyncWorker::class.java)
                    .also { configureWorkRequest(it) }
                    .build(),
            )
        )
}
