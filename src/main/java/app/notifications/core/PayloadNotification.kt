/*
 * Bridges the untyped build(Any) entry point to the typed buildNotification. A payload of the
 * wrong type is logged and becomes null instead of an exception.
 */
package app.notifications.core

import android.app.Notification
import logging.AppLogger

interface PayloadNotification<PayloadT : Any> : PayloadNotificationBuilder {
    fun buildNotification(payload: PayloadT): Notification?

    override fun build(payload: Any): Notification? {
        try {
            // The cast is unchecked under erasure. A wrong type throws ClassCastException only
            // when the implementation receives the payload, and that exception is caught below.
            @Suppress("UNCHECKED_CAST")
            return buildNotification(payload as PayloadT)
        } catch (e: ClassCastException) {
            val exception = NotificationException(
                message = "Notification payload type mismatch.",
                cause = e,
            )
            dp0.a_2.a.d(exception)
            AppLogger.getInstance().recordException(exception)
            return null
        }
    }
}
