package kyc.upload

import com.galnobex.kyc.notification.kyc_result.data.worker.KYCVerificationResultStatusSyncWorker
import com.galnobex.kyc.notification.kyc_result.data.worker.KYCVerificationResultWorker
import work.configureWorkRequest

object KycSyncWorkersInitializer : (i6.v_2) -> j6.u_2 {

    /**
     * Both worker requests get the same configureWorkRequest setup and are handed to the manager
     * together in a single call, result worker first.
     */
    override fun invoke(manager: i6.v_2): j6.u_2 =
        manager.b(
            listOf(
                i6.r_2.a_2(KYCVerificationResultWorker::class.java)
                    .also { configureWorkRequest(it) }
                    .b(),
                i6.r_2.a_2(KYCVerificationResultStatusSyncWorker::class.java)
                    .also { configureWorkRequest(it) }
                    .b(),
            )
        )
}
