package notificationactions

import app.notification.router.NotificationPresenter
import notificationaction.NotificationAction

/** A KYC status or upload-documents notification reruns the KYC start flow through the retry listener. */
class KycVerificationAction(val presenter: NotificationPresenter, val retryListener: NotificationPresenter.RetryListener) :
    NotificationAction {
    override fun execute() {
        retryListener.onRetry()
    }
}
