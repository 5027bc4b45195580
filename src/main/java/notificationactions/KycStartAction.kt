package notificationactions

import android.content.Intent
import app.notification.router.NotificationPresenter
import com.galnobex.kyc.ui.KYCActivity
import notificationaction.NotificationAction

/** A start-verification notification opens the KYC flow, marked as started from a notification. */
class KycStartAction(val presenter: NotificationPresenter) : NotificationAction {
    override fun execute() {
        val activity = presenter.currentActivity()
        activity.startActivity(Intent(activity, KYCActivity::class.java).putExtra("key-kyc-started-from", "Notification"))
    }
}
