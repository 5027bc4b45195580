package notificationactions

import app.notification.router.NotificationPresenter
import app.settings2.NavigationTab
import notificationaction.NotificationAction

/** A send-money notification opens the payments tab, where money is sent. */
class SendMoneyAction(val presenter: NotificationPresenter) : NotificationAction {
    override fun execute() {
        presenter.view.showTab(NavigationTab.PAYMENTS_TAB, null)
    }
}
