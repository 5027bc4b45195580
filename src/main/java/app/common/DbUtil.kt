package app.common

import com.galnobex.R

/** Colour and small icon of the app's notifications. */
object DbUtil {
    @JvmField val notificationColor = R.color.primary
    @JvmField val notificationIcon = R.drawable.ic_notification
}
