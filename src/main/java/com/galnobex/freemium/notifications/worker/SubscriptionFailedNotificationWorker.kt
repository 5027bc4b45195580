/*
 * WorkManager worker that handles a SubscriptionFailedNotificationData payload. It switches to a
 * dispatcher from the injected factory and waits for the plans repository's getPaymentCredentials
 * call, using the payload's remainingDays. It then reports success.
 */
package com.galnobex.freemium.notifications.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.coroutines.dispatchers.DispatcherFactory
import app.subscription2.SubscriptionPlansStore
import com.galnobex.freemium.payment_failed_prompt.data.notification.contract.SubscriptionFailedNotificationData
import com.galnobex.phyre_notifications.worker.BaseNotificationPayloadWorker
import dispatching.dispatcherOf
import kotlin.reflect.KClass
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext
import notifications.PayloadHandler

class SubscriptionFailedNotificationWorker(
    context: Context,
    params: WorkerParameters,
    entryPoint: PayloadHandler,
    private val subscriptionPaymentFailedPromptInfoUseCase: SubscriptionPlansStore,
    private val dispatcherProvider: DispatcherFactory,
) : BaseNotificationPayloadWorker<SubscriptionFailedNotificationData>(context, params, entryPoint) {

    /**
     * Supplies the payload type as a KClass, matching the worker's generic parameter.
     */
    override fun payloadClass(): KClass<SubscriptionFailedNotificationData> = SubscriptionFailedNotificationData::class

    override suspend fun handlePayload(data: SubscriptionFailedNotificationData): ListenableWorker.Result {
        withContext(dispatcherOf(dispatcherProvider)) {
            val remainingDays = data.remainingDays
            // await suspends until the Rx source finishes and rethrows its error, so a failure
            // never reaches the success return. The returned value is discarded.
            subscriptionPaymentFailedPromptInfoUseCase.subscriptionPlansRepository.getPaymentCredentials(remainingDays).await()
        }
        // Success is returned without checking the credentials call's result.
        return ListenableWorker.Result.success()
    }
}
