package app.notifications

import com.galnobex.mpsdk.firebase.ModuleAppCommunication

/**
 * Holds the app's handler of the payment module's pushes; the push service hands legacy pushes to
 * whichever handler was registered last.
 */
class NotificationsRegistrar(var pushNotificationsHandler: ModuleAppCommunication) {
    fun register(handler: ModuleAppCommunication) {
        pushNotificationsHandler = handler
    }
}
