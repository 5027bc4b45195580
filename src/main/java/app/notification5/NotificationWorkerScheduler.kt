/*
 * Turns a notification trigger into a WorkManager chain named after the notification id. trigger
 * serializes the payload with Gson into input data alongside the id. It then looks up an optional
 * worker class and an optional continuation configurator for that id. If either exists, it begins
 * unique work that starts with a NotificationWorkerParamsProxyWorker request and appends the batch
 * and the worker. The constructor registers the worker channel provider once, before any trigger
 * can run.
 */
package app.notification5

import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkContinuation
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.notifications.core.NotificationChannelManager
import app.notifications.trigger.NotificationTrigger
import app.notifications.trigger.WorkRequestDefaults
import app.supply.Supplier2
import app.work.notification.WorkerNotificationChannelProvider
import com.google.common.collect.ImmutableMap
import com.google.gson.Gson
import com.galnobex.phyre_notifications.worker.impl.NotificationWorkerParamsProxyWorker
import logging.Timber

class NotificationWorkerScheduler(notificationChannelManager: NotificationChannelManager,
                                  workerChannelProvider: WorkerNotificationChannelProvider,
                                  workerClassMap: ImmutableMap<String, Class<out ListenableWorker>>,
                                  configuratorMap: ImmutableMap<Class<out ListenableWorker>, Supplier2<Function1<OneTimeWorkRequest.Builder, Unit>?>>,
                                  continuationMap: ImmutableMap<String, Supplier2<Function1<WorkContinuation, WorkContinuation>>>,
                                  workManager: WorkManagerImpl,
                                  private val gson: Gson): NotificationTrigger {

    /**
     * Lookups on these maps return null for ids or classes that were never registered, and that
     * null decides which parts of the chain are built.
     */
    private val workerClasses = workerClassMap as Map<String, Class<out ListenableWorker>>
    private val workerConfigurators = configuratorMap as Map<Class<out ListenableWorker>, Supplier2<Function1<OneTimeWorkRequest.Builder, Unit>?>>
    private val continuationConfigurators = continuationMap as Map<String, Supplier2<Function1<WorkContinuation, WorkContinuation>>>
    private val workManager = workManager as WorkManager

    /**
     * Runs once per scheduler instance, so the worker channel is registered before the first
     * trigger.
     */
    init {
        notificationChannelManager.registerChannel(workerChannelProvider)
    }

    override fun trigger(payload: Any, notificationId: String) {
        Timber.d("triggering registered notification workers")
        // Every request in the chain gets this same data: the id under "notification-id" and the
        // payload as a JSON string under "payload".
        val data = Data.Builder()
                .putString("notification-id", notificationId)
                .putString("payload", gson.toJson(payload))
                .build()

        val workerClass = workerClasses[notificationId]
        val worker = when {
            workerClass != null -> {
                Timber.d("class registered worker found")
                // Order matters here: defaults come first, so a per-class configurator can
                // override them. Input data is set last, so it replaces any input data the
                // configurator set.
                OneTimeWorkRequest.Builder(workerClass)
                        .apply {
                            WorkRequestDefaults.applyDefaults(this)
                            // A class without a configurator entry, or whose supplier yields null,
                            // keeps only the defaults.
                            workerConfigurators[workerClass]?.let { it.get()?.invoke(this) }
                            setInputData(data)
                        }.build()
            }
            else -> null
        }

        // Only the supplier is looked up here; it is invoked later, and only if something will be
        // enqueued.
        val workBatch = continuationConfigurators[notificationId]?.also {
            Timber.d("registered worker continuation found")
        }

        when {
            // When the id has neither a worker class nor a continuation, trigger only logs and
            // enqueues nothing.
            worker != null || workBatch != null -> {
                Timber.d("enqueue notification workers")

                // With REPLACE, a repeated trigger for the same notification id cancels any
                // pending chain of that name and starts this one instead.
                var workerContinuation: WorkContinuation = workManager.beginUniqueWork(
                        notificationId,
                        ExistingWorkPolicy.REPLACE,
                        listOf(OneTimeWorkRequest.Builder(NotificationWorkerParamsProxyWorker::class.java)
                                .apply {
                                    WorkRequestDefaults.applyDefaults(this)
                                    setInputData(data)
                                }.build()))

                // The batch is only appended when its configurator yields a continuation
                val batchContinuation = workBatch?.get()?.invoke(workerContinuation)
                // Without a batch, the chain stays at the initial proxy request.
                workerContinuation = batchContinuation ?: workerContinuation

                if (worker != null) {
                    // For example, worker plus batch gives proxy, batch, proxy, worker; worker
                    // alone gives proxy, worker; batch alone gives proxy, batch.
                    if (batchContinuation != null) {
                        workerContinuation = workerContinuation.then(listOf(
                                OneTimeWorkRequest.Builder(NotificationWorkerParamsProxyWorker::class.java)
                                        .apply {
                                            WorkRequestDefaults.applyDefaults(this)
                                            setInputData(data)
                                        }.build()))
                    }

                    workerContinuation = workerContinuation.then(listOf(worker))
                }

                // Nothing runs until this call; the builder and then() calls above only describe
                // the chain.
                workerContinuation.enqueue()
                Timber.d("notification workers enqueued.")
            }
        }
    }
}
