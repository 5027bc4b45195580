package notificationactions

import app.notification.router.NotificationPresenter
import app.settings2.NavigationTab
import notificationaction.NotificationAction

/** A utility bills notification opens the services tab, which holds the bills. */
class UtilityBillsAction(val presenter: NotificationPresenter) : NotificationAction {
    override fun execute() {
        presenter.view.showTab(NavigationTab.SERVICES, null)
    }
}
