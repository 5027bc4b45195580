/*
 * Sets a Unit value on showKyc when consentPending is true; a false flag leaves it untouched.
 */
package app.notification.router

import app.livedata.setUnitValue

class ShowKycHandler(private val presenter: PaymentHomePresenter) :
    (Boolean) -> Unit {
    override operator fun invoke(consentPending: Boolean) {
        if (consentPending) {
            presenter.showKyc.setUnitValue()
        }
    }
}
