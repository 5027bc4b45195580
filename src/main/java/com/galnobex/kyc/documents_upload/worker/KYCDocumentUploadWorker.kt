/*
 * Runs one document upload as a WorkManager coroutine worker. doWork reads a file path and a
 * document type from the input data, uploads them through the repository, and reports success or
 * failure. getForegroundInfo supplies the notification used when the work runs in the foreground.
 */
package com.galnobex.kyc.documents_upload.worker

import android.app.Notification
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import c3.viewModelThreadPool
import com.galnobex.network.services.helpers.ForegroundServiceHelper
import java.io.File
import app.coroutines.dispatchers.DispatcherFactory
import kotlinx.coroutines.withContext
import errors.ApiError
import app.reactive.b
import app.kyc.upload.UploadNotificationConfigurator
import kyc2.KycRepository
import app.notifications.core.NotificationChannelManager
import app.either2.Either

class KYCDocumentUploadWorker(
        val appContext: Context,
        params: WorkerParameters,
        private val kycRepository: KycRepository,
        private val dispatcherProvider: DispatcherFactory,
        private val notificationChannelManager: NotificationChannelManager,
)
    : CoroutineWorker(
        appContext = appContext,
        params = params,
    ) {
    /**
     * The work runs on the context from viewModelThreadPool, and the value of the when expression
     * becomes the worker Result.
     */
    override suspend fun doWork(): Result = withContext(context = viewModelThreadPool(dispatcherProvider)) {
        val file: File = File(inputData.getString("key-file-path"))
        // The document type key is required, and if it is missing the !! throws.
        val inputDocumentTypeKey: String = inputData.getString("key-document-type")!!
        val uploadDocumentEither: Either<ApiError<*>, Unit> = kycRepository.uploadDocument(
            file = file,
            documentType = inputDocumentTypeKey,
        ).b()

        // An upload error marks the work as failed instead of asking WorkManager to retry it.
        when (uploadDocumentEither) {
            is Either.Left ->
                Result.failure()

            is Either.Right ->
                Result.success()
        }
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        // Deletes the channel with this id, then builds the notification on that same id.
        notificationChannelManager.deleteChannel("kyc-upload-videos")
        val notification: Notification = ForegroundServiceHelper.buildGenericNotification(
            context = appContext,
            "kyc-upload-videos",
            UploadNotificationConfigurator(this),
        )
        return ForegroundInfo(-1033603700, notification)
    }
}
