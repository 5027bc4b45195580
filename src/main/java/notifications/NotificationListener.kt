package notifications

import app.notifications.core.PayloadFilter

/** A payload filter that reacts to each notification it is asked about. */
interface NotificationListener<T> : PayloadFilter<T> {
    fun onNotification(data: T): Boolean

    override fun accepts(payload: T): Boolean = onNotification(payload)
}
