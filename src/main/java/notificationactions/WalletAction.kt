/*
 * Asks the presenter's view for WALLET_TAB, passing null as the second argument like the other tab
 * actions.
 */
package notificationactions

import app.notification.router.NotificationPresenter
import app.settings2.NavigationTab
import notificationaction.NotificationAction

/** A wallet notification opens the wallet tab. */
class WalletAction(val presenter: NotificationPresenter) : NotificationAction {
    override fun execute() {
        presenter.view.showTab(NavigationTab.WALLET_TAB, null)
    }
}
