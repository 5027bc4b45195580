package app.transition

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat

/**
 * NotificationCompat.Builder with its colour, priority, content intent and base notification open
 * as fields; the fields (icon and flags of [notification] too) are applied when it is built.
 */
open class NotificationBuilder : NotificationCompat.Builder {

    constructor(context: Context, channelId: String) : super(context, channelId)

    @Suppress("DEPRECATION")
    constructor(context: Context) : super(context)

    @JvmField var color: Int = NotificationCompat.COLOR_DEFAULT
    @JvmField var priority: Int = NotificationCompat.PRIORITY_DEFAULT
    @JvmField var contentIntent: PendingIntent? = null

    /** The notification the builder fills in (icon, flags ...). */
    @JvmField val notification: Notification = Notification()
    @JvmField val baseNotification: Notification = notification

    fun setFlag(mask: Int, value: Boolean) {
        notification.flags = if (value) notification.flags or mask else notification.flags and mask.inv()
    }

    override fun build(): Notification {
        setColor(color)
        setPriority(priority)
        setContentIntent(contentIntent)
        if (notification.icon != 0) setSmallIcon(notification.icon)
        return super.build().also { it.flags = it.flags or notification.flags }
    }
}
