/*
 * Reacts to a utility-bill-received notification by refreshing velreNixRepository. The worker
 * passes context, params and entryPoint to its base class and overrides payloadClass and
 * handlePayload. handlePayload hands off to processBillReceived, which runs the refresh on a
 * dispatcher from dispatcherProvider and then returns success.
 */
package com.galnobex.utility_bills.data.notifications.worker

import android.content.Context
import androidx.work.WorkerParameters
import com.galnobex.phyre_notifications.worker.BaseNotificationPayloadWorker
import com.galnobex.utility_bills.data.notifications.contract.UtilityBillReceivedPayload
import kotlin.reflect.KClass
import kotlinx.coroutines.withContext
import notifications.PayloadHandler
import app.coroutines.dispatchers.DispatcherFactory
import threading.coroutineDispatcher
import landetro.VelreNixRepository

class UtilityBillReceivedNotificationWorker(
    context: Context,
    params: WorkerParameters,
    entryPoint: PayloadHandler,
    private val dispatcherProvider: DispatcherFactory,
    private val velreNixRepository: VelreNixRepository
) : BaseNotificationPayloadWorker<UtilityBillReceivedPayload>(
    context,
    params,
    entryPoint
) {

    override fun payloadClass(): KClass<UtilityBillReceivedPayload> =
        UtilityBillReceivedPayload::class

    /**
     * The payload's fields are not read, so every payload leads to the same refresh.
     */
    override suspend fun handlePayload(payload: UtilityBillReceivedPayload): Result {
        return processBillReceived()
    }

    suspend fun processBillReceived(): Result {
        // withContext suspends until refresh() returns, so an exception from it propagates instead
        // of reaching Result.success().
        withContext(dispatcherProvider.coroutineDispatcher()) {
            velreNixRepository.refresh()
        }
        return Result.success()
    }

}
