/*
 * Runs as a background worker for business account KYC result notifications. payloadClass() gives
 * the base worker the payload type as a KClass, and handlePayload passes the payload's status to
 * the KycResultHandler and then returns success.
 */
package com.galnobex.business_account_verification.notification.worker

import android.content.Context
import androidx.work.WorkerParameters
import com.galnobex.business_account_verification.notification.data.contract.KYCBusinessAccountVerificationResultPayload
import com.galnobex.phyre_notifications.worker.BaseNotificationPayloadWorker
import app.kyc3.KycResultHandler
import notifications.PayloadHandler

class KYCBusinessAccountVerificationResultWorker(
    context: Context,
    params: WorkerParameters,
    entryPoint: PayloadHandler,
    private val handleKYCVerificationResultNotificationUseCase: KycResultHandler
) : BaseNotificationPayloadWorker<KYCBusinessAccountVerificationResultPayload>(context, params, entryPoint) {

    override fun payloadClass() = KYCBusinessAccountVerificationResultPayload::class

    override suspend fun handlePayload(payload: KYCBusinessAccountVerificationResultPayload) =
        payload.status.let {
            handleKYCVerificationResultNotificationUseCase.onVerificationResult(it)
            // Success is reached only after onVerificationResult returns, and an exception thrown
            // there propagates out of handlePayload instead.
            Result.success()
        }
}
