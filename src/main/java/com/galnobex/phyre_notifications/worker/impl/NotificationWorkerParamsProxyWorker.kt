/*
 * Worker that logs once and succeeds, returning its own input data as output so the next work in a
 * chain receives the same parameters. Its foreground info is always the generic ongoing
 * notification, built the same way as BaseNotificationWorker's fallback but with no store lookup.
 */
package com.galnobex.phyre_notifications.worker.impl

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.galnobex.phyre_notifications.R
import app.common.DbUtil
import foreground.ForegroundNotificationInfo
import logging.Logger
import app.transition.NotificationBuilder

class NotificationWorkerParamsProxyWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    private val context = context

    override suspend fun doWork(): Result {
        Logger.info("executing notification params worker")

        // The output Data is the unchanged input, so every key, including any payload, passes
        // through.
        return Result.success(inputData)
    }

    override suspend fun getForegroundInfo(): ForegroundNotificationInfo {
        val notification = NotificationBuilder(context, "default-worker-foreground-info-notification-channel")
            .apply {
                color = context.getColor(DbUtil.notificationColor)
                baseNotification.icon = DbUtil.notificationIcon
                setOngoing(true)
                setContentTitle(context.getString(R.string.background_work_notification_title))
            }
            .build()

        return ForegroundNotificationInfo(13487, 0, notification)
    }
}
