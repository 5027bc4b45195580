package foreground

import android.app.Notification
import androidx.work.ForegroundInfo

/** WorkManager's ForegroundInfo under the name the notification workers use. */
typealias ForegroundNotificationInfo = ForegroundInfo

/** Built from the notification id, the foreground service type and the notification. */
fun ForegroundNotificationInfo(notificationId: Int, foregroundServiceType: Int, notification: Notification) =
    ForegroundInfo(notificationId, notification, foregroundServiceType)
