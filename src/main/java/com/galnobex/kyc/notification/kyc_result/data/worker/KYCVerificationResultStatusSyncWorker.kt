/*
 * Background worker that refreshes KYC status by taking the first emission of the KYC info use
 * case on a dispatcher from the injected factory, then logs the outcome. Success and failure are
 * only logged, and the job reports success in every branch, so a failed fetch does not ask
 * WorkManager to retry.
 */
package com.galnobex.kyc.notification.kyc_result.data.worker

import android.content.Context
import androidx.work.WorkerParameters
import coroutine.createDispatcher
import com.galnobex.phyre_notifications.worker.BaseNotificationWorker
import app.either2.Either
import app.coroutines.dispatchers.DispatcherFactory
import kyc2.KycInfoUseCase
import notifications.PayloadHandler
import kotlinx.coroutines.withContext
import kotlinx.coroutines.reactive.awaitFirstOrNull
import logging.Timber

class KYCVerificationResultStatusSyncWorker(
    context: Context,
    params: WorkerParameters,
    entryPoint: PayloadHandler,
    private val getKycStatusUseCase: KycInfoUseCase,
    private val dispatcherProvider: DispatcherFactory,
) : BaseNotificationWorker(context, params, entryPoint) {
    override suspend fun doWork(): Result {
        Timber.i("running KYC status sync job")
        val dispatcher = dispatcherProvider.createDispatcher()
        withContext(dispatcher) {
            Timber.d("fetching kyc status")
            // awaitFirstOrNull yields null when the stream completes without emitting, and that
            // case is ignored.
            when(val status = getKycStatusUseCase.observeInfo(true, true).awaitFirstOrNull()) {
                is Either.Right -> Timber.d("kyc status fetch success: ${status.value}")
                is Either.Left -> Timber.e("kyc status fetch failed: ${status.value}")
                null -> Unit
            }
        }
        Timber.i("sync KYC status job finished")
        return Result.success()
    }
}
