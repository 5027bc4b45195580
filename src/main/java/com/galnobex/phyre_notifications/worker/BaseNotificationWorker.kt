/*
 * Base worker that supplies foreground notification info. It looks up stored info by the
 * "notification-id" input key through the entry point's ForegroundInfoFactory. When nothing is
 * stored for that id, it builds a generic ongoing notification on a default channel instead.
 */
package com.galnobex.phyre_notifications.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.galnobex.phyre_notifications.R
import app.common.DbUtil
import foreground.ForegroundNotificationInfo
import app.work.notification.ForegroundInfoFactory
import app.transition.NotificationBuilder

abstract class BaseNotificationWorker internal constructor(
    context: Context,
    params: WorkerParameters,
    entryPoint: EntryPoint,
) : CoroutineWorker(context, params) {

    private val context = context
    private val notificationStore = entryPoint.getNotificationStore()

    override suspend fun getForegroundInfo(): ForegroundNotificationInfo {
        // The non-null assertion throws if the work was enqueued without a "notification-id"
        // entry.
        val notificationId = inputData.getString("notification-id")!!

        // Falls back to a generic notification when none is stored for this id
        return notificationStore.createForegroundInfo(notificationId) ?: run {
            val notification = NotificationBuilder(context, "default-worker-foreground-info-notification-channel")
                .apply {
                    color = context.getColor(DbUtil.notificationColor)
                    baseNotification.icon = DbUtil.notificationIcon
                    setOngoing(true)
                    setContentTitle(context.getString(R.string.background_work_notification_title))
                }
                .build()

            // This is the same id and notification content that
            // NotificationWorkerParamsProxyWorker uses for its foreground info.
            ForegroundNotificationInfo(13487, 0, notification)
        }
    }

    /**
     * PayloadEntryPoint extends this interface, so payload workers get the notification store and
     * Gson from one object.
     */
    interface EntryPoint {
        fun getNotificationStore(): ForegroundInfoFactory
    }
}
