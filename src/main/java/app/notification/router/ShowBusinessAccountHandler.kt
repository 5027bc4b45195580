/*
 * Sets a Unit value on the presenter's showBusinessAccount event when consentPending is true;
 * false does nothing.
 */
package app.notification.router

import app.livedata.setUnitValue

class ShowBusinessAccountHandler(private val presenter: PaymentHomePresenter) :
    (Boolean) -> Unit {
    override operator fun invoke(consentPending: Boolean) {
        if (consentPending) {
            presenter.showBusinessAccount.setUnitValue()
        }
    }
}
