package app.quavazo

import ak0.d
import com.galnobex.payment.auth_3d.notification.data.contract.QuavazoPaymentNotificationPayload
import app.lifecycle2.LifecycleInstaller
import app.notifications.core.NotificationRouter
import app.notifications.core.PayloadFilter
import oj0.f0_2
import oj0.n0_2
import app.popup.PopupEventSource
import app.popup.PopupInfo
import session.SessionManager2

class PendingAuthCoordinator(
    notificationDispatcher: NotificationRouter,
    private val appOpenManager: LifecycleInstaller,
    private val paymentSource: SessionManager2
) : PopupEventSource {

    val popupEvents = d<PopupInfo?>()

    /**
     * Registration happens once, on construction, so every coordinator instance adds its own
     * listener.
     */
    init {
        notificationDispatcher.registerWithPayload(
            key = "webpayment-pending-authorization",
            filter = object : PayloadFilter<QuavazoPaymentNotificationPayload> {
                override fun accepts(payload: QuavazoPaymentNotificationPayload): Boolean {
                    // When disabled, returning false leaves the notification unaccepted; otherwise
                    // the session request starts and the notification is claimed.
                    if (appOpenManager.isEnabled) {
                        requestPending()
                        return true
                    } else {
                        return false
                    }
                }
            },
        )
    }

    /** Asks the server for the payment waiting for approval; one that waits is emitted as a popup. */
    fun requestPending() {
        // Errors of the request are turned into a failure result before reaching the handler
        n0_2(paymentSource.repository.currentSession(), FailureMapper)
            .B(PendingAuthResultHandler(this), f0_2.INSTANCE)
    }

    /**
     * Exposes the same stream that PendingAuthResultHandler emits popups into.
     */
    override val events: d<PopupInfo?>
        get() = popupEvents
}
