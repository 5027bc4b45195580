/*
 * Sets a Unit value on the presenter's showTopUp event only when showTopUp is true.
 */
package app.notification.router

import app.livedata.setUnitValue

class ShowTopUpHandler(private val presenter: PaymentHomePresenter) :
    (Boolean) -> Unit {
    override operator fun invoke(showTopUp: Boolean) {
        if (showTopUp) {
            presenter.showTopUp.setUnitValue()
        }
    }
}
