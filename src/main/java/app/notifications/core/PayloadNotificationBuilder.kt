/*
 * Untyped contract that builds an optional Notification from any payload and reports the payload
 * class it expects.
 */
package app.notifications.core

import android.app.Notification
import kotlin.reflect.KClass

interface PayloadNotificationBuilder {
    fun build(payload: Any): Notification?
    fun getPayloadClass(): KClass<out Any>
}
