/*
 * Runs payments activation as background work. doWork starts activation on the service, then
 * collects its digitizationState flow, publishing each state name as progress under the key
 * "state" until a terminal state arrives, which it maps to a work result. getForegroundInfo
 * supplies the notification used if the work runs in the foreground.
 */
package com.galnobex.ui.payment.digitization

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.notifications.core.NotificationChannelManager
import app.payment.activation.NotificationConfigurator
import com.galnobex.network.services.helpers.ForegroundServiceHelper
import com.galnobex.ui.payment.digitization.PaymentsActivationManager.DigitizationState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import logging.Logger

class PaymentsActivationWorker(
    context: Context,
    params: WorkerParameters,
    private val paymentsActivationService: PaymentsActivationService,
    private val notificationChannelManager: NotificationChannelManager
) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        Logger.debug("executing payments activation")
        paymentsActivationService.activatePayments()
        // onEach runs before the first predicate, so every state, the terminal one included, is
        // published as progress. first suspends until DIGITIZE_COMPLETE, SDK_FAILED or
        // DIGITIZE_FAILED arrives. It throws NoSuchElementException if the flow completes without
        // one.
        val state = paymentsActivationService.digitizationState
            .onEach {
                val updatedData = Data.Builder().putString("state", it.name).build()
                setProgress(updatedData)
            }.first {
                when (it) {
                    DigitizationState.PENDING -> false
                    DigitizationState.SDK_INITIALIZED -> false
                    DigitizationState.MPA_SETUP_COMPLETE -> false
                    DigitizationState.DIGITIZE_COMPLETE -> true
                    DigitizationState.SDK_FAILED -> true
                    DigitizationState.DIGITIZE_FAILED -> true
                }
            }
        // Only DIGITIZE_COMPLETE yields success. The three non-terminal branches cannot be reached
        // after the predicate above, but keep the when exhaustive.
        return when (state) {
            DigitizationState.PENDING -> {
                Logger.debug("job failed")
                Result.failure()
            }
            DigitizationState.SDK_INITIALIZED -> {
                Logger.debug("job failed")
                Result.failure()
            }
            DigitizationState.MPA_SETUP_COMPLETE -> {
                Logger.debug("job failed")
                Result.failure()
            }
            DigitizationState.DIGITIZE_COMPLETE -> {
                Logger.debug("job successful")
                Result.success()
            }
            DigitizationState.SDK_FAILED -> {
                Logger.debug("job failed")
                Result.failure()
            }
            DigitizationState.DIGITIZE_FAILED -> {
                Logger.debug("job failed")
                Result.failure()
            }
        }
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        notificationChannelManager.deleteChannel("payments_channel")
        // Uses a fixed notification id and passes 0 as the foreground service type.
        return ForegroundInfo(
            527188292,
            ForegroundServiceHelper.buildGenericNotification(
                applicationContext,
                "payments_channel",
                NotificationConfigurator
            ),
            0
        )
    }
}
