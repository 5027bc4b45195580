/*
 * Retrying reruns the presenter's startKycFlow and discards its Boolean result.
 */
package app.notification.router

internal class KycRetryListener(private val notificationPresenter: NotificationPresenter) : NotificationPresenter.RetryListener {
    override fun onRetry() {
        notificationPresenter.startKycFlow()
    }
}
