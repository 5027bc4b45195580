package notificationactions

import app.notification.router.NotificationPresenter
import app.settings2.NavigationTab
import notificationaction.NotificationAction

/** A credit notification opens the services tab, which holds the credit dashboard. */
class CreditDashboardAction(val presenter: NotificationPresenter) : NotificationAction {
    override fun execute() {
        presenter.view.showTab(NavigationTab.SERVICES, null)
    }
}
