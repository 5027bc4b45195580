package kyc.worker

import com.galnobex.business_account_verification.notification.worker.KYCBusinessAccountVerificationResultWorker
import com.galnobex.kyc.notification.kyc_result.data.worker.KYCVerificationResultStatusSyncWorker
import androidx.work.OneTimeWorkRequest as r_2
import androidx.work.WorkContinuation as v_2
import androidx.work.WorkContinuation as u_2
import app.notifications.trigger.WorkRequestDefaults

/**
 * Both KYC result workers get the same WorkRequestDefaults setup and are handed to the
 * continuation together in one list, business result first, then status sync.
 */
object KycWorkersEnqueuer : (v_2) -> u_2 {
    override fun invoke(continuation: v_2): u_2 {
        val businessVerificationResultWorker =
            r_2.Builder(KYCBusinessAccountVerificationResultWorker::class.java)
                .also { WorkRequestDefaults.applyDefaults(it) }
                .build()

        val verificationStatusSyncWorker =
            r_2.Builder(KYCVerificationResultStatusSyncWorker::class.java)
                .also { WorkRequestDefaults.applyDefaults(it) }
                .build()

        return continuation.then(
            listOf(
                businessVerificationResultWorker,
                verificationStatusSyncWorker
            )
        )
    }
}
