/*
 * Worker that receives a KYCResultPayload through its base payload worker and passes the payload's
 * status to KycResultHandler. It supplies its own foreground notification and returns success once
 * the handler call completes.
 */
package com.galnobex.kyc.notification.kyc_result.data.worker

import android.content.Context
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import app.kyc3.KycResultHandler
import com.galnobex.kyc.notification.kyc_result.data.contract.KYCResultPayload
import com.galnobex.network.services.helpers.ForegroundServiceHelper
import com.galnobex.phyre_notifications.worker.BaseNotificationPayloadWorker
import kotlin.reflect.KClass
import notifications.PayloadHandler
import logging.Timber

class KYCVerificationResultWorker(
    private val context: Context,
    params: WorkerParameters,
    entryPoint: PayloadHandler,
    private val handleKYCVerificationResultNotificationUseCase: KycResultHandler
) : BaseNotificationPayloadWorker<KYCResultPayload>(context, params, entryPoint) {

    /**
     * Supplies the notification used if this work is run in the foreground.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        return ForegroundInfo(
            522,
            ForegroundServiceHelper.buildGenericNotification(context),
            0
        )
    }

    /**
     * Tells the base class which payload type this worker expects.
     */
    override fun payloadClass(): KClass<KYCResultPayload> = KYCResultPayload::class

    override suspend fun handlePayload(payload: KYCResultPayload): Result {
        Timber.i("sync kyc status job started")

        // Only the status field is passed to the handler.
        handleKYCVerificationResultNotificationUseCase.onVerificationResult(payload.status)

        Timber.i("sync kyc status job finished")

        return Result.success()
    }
}
