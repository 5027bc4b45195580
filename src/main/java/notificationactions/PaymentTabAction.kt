/*
 * Asks the presenter's view for PAYMENTS_TAB with null as second argument, the same call
 * SendMoneyAction makes.
 */
package notificationactions

import app.notification.router.NotificationPresenter
import app.settings2.NavigationTab
import notificationaction.NotificationAction

/** Opens the payments tab. */
class PaymentTabAction(val presenter: NotificationPresenter) : NotificationAction {
    override fun execute() {
        presenter.view.showTab(NavigationTab.PAYMENTS_TAB, null)
    }
}
