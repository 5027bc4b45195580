// Stand-in for Firebase In-App Messaging (not served): its metrics logger, display callbacks and transport; no messages are ever shown, so nothing is logged.
package inappmessaging

import com.google.firebase.installations.FirebaseInstallationsApi
import eventproto.EventsProto
import inappdisplay.DisplayCallbacks
import model.DisplayedMessage
import java.util.concurrent.Executor

class MetricsLogger(
    val installations: FirebaseInstallationsApi,
    val executor: Executor,
    val listeners: Listeners,
    val transportHolder: TransportHolder
) {
    fun newEventBuilder(message: DisplayedMessage?, installationId: String?) = EventsProto.Builder(EventsProto())

    fun logAnalyticsEvent(message: DisplayedMessage, event: String, flag: Boolean) {}

    /** The developer's click and dismiss listeners, run on [executor]. */
    class Listeners(val executor: Executor) {
        val clickListeners = LinkedHashMap<Any, Any>()
        val dismissListeners = LinkedHashMap<Any, Any>()
    }
}

class MessageCallbacks(val metricsLogger: MetricsLogger, val message: DisplayedMessage) : DisplayCallbacks

class TransportHolder(val transport: Any?)
