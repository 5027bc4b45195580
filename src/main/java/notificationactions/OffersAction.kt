package notificationactions

import app.notification.router.NotificationPresenter
import app.settings2.NavigationTab
import notificationaction.NotificationAction

/** An offers notification opens the save tab, which holds offers and the news feed. */
class OffersAction(val presenter: NotificationPresenter) : NotificationAction {
    override fun execute() {
        presenter.view.showTab(NavigationTab.SAVE_TAB, null)
    }
}
