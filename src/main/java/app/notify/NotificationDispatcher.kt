/*
 * Routes incoming payloads to listeners grouped by notification type, keeping each type's
 * listeners in a queue in registration order. matches asks them in turn until one accepts and
 * reports whether any did.
 */
package app.notify

import app.notifications.core.NotificationException
import app.notifications.core.NotificationRouter
import app.notifications.core.PayloadFilter
import java.util.LinkedList
import java.util.Queue

internal class NotificationDispatcher : NotificationRouter {
    private val listeners = LinkedHashMap<String, Queue<PayloadFilter<*>>>()

    override fun <PayloadT : Any> registerWithPayload(
        notificationType: String,
        listener: PayloadFilter<in PayloadT>
    ) {
        // Both register methods append to the type's queue, so a listener added twice is queued
        // twice.
        listeners.getOrPut(notificationType, ::LinkedList).offer(listener)
    }

    override fun register(notificationType: String, listener: PayloadFilter<*>) {
        listeners.getOrPut(notificationType, ::LinkedList).offer(listener)
    }

    override fun isRegistered(notificationType: String): Boolean {
        // Stays true for a type whose listeners were all removed, since removeListener leaves the
        // empty queue in the map.
        return listeners.containsKey(notificationType)
    }

    override fun matches(payload: Any, notificationType: String): Boolean {
        var isHandled = false

        dp0.a_2.a.run {
            b("dispatching the remote message to registered listeners")

            listeners[notificationType]?.run {
                // firstOrNull stops at the first listener that accepts, so later listeners for the
                // type are not asked.
                val dispatchedListener = firstOrNull {

                    @Suppress("UNCHECKED_CAST")
                    val listener = it as PayloadFilter<Any>

                    /* Check if listener accepts payload. */
                    try {
                        listener.accepts(payload)
                    } catch (e: kotlin.ClassCastException) {
                        d(NotificationException("""Error occurred during internal notification delivery of notification "$notificationType".""", e))
                        false
                    }
                }

                isHandled = dispatchedListener != null
            }
        }

        return isHandled
    }

    override fun clear() {
        listeners.clear()
    }

    override fun removeListener(notificationType: String, listener: PayloadFilter<*>) {
        listeners[notificationType]?.remove(listener)
    }
}
