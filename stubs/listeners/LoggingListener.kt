// Stand-in for Firebase In-App Messaging (not served): logs a dismissal once the installation id is known; the stand-in logs nothing.
package listeners

import com.google.android.gms.tasks.OnSuccessListener
import eventproto.Dismissal
import inappmessaging.MetricsLogger
import model.DisplayedMessage

class LoggingListener(val kind: Int, val metricsLogger: MetricsLogger, val message: DisplayedMessage, val type: Dismissal.Type?) :
    OnSuccessListener<String> {
    override fun onSuccess(installationId: String) {}
}
