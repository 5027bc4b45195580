package kyc.worker

import com.galnobex.business_account_verification.notification.worker.KYCBusinessAccountVerificationResultWorker
import com.galnobex.kyc.notification.kyc_result.data.worker.KYCVerificationResultStatusSyncWorker
import i6.r_2
import i6.v_2
import j6.u_2
import v30.WorkRequestSetup

/**
 * Both KYC result workers get the same WorkRequestSetup configuration and are handed to the
 * continuation together in one list, business result first, then status sync.
 */
object KycWorkersEnqueuer : (v_2) -> u_2 {
    override fun invoke(continuation: v_2): u_2 {
        val businessVerificationResultWorker =
            r_2.a_2(KYCBusinessAccountVerificationResultWorker::class.java)
                .also { WorkRequestSetup.configure(it) }
                .b()

        val verificationStatusSyncWorker =
            r_2.a_2(KYCVerificationResultStatusSyncWorker::class.java)
                .also { WorkRequestSetup.configure(it) }
                .b()

        return continuation.b(
            listOf(
                businessVerificationResultWorker,
                verificationStatusSyncWorker
            )
        )
    }
}
