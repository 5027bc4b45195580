/*
 * Sets a Unit value on the presenter's openKyc event when the flag is true; false does nothing.
 */
package app.notification.router

import app.livedata.setUnitValue

class OpenKycHandler(private val presenter: PaymentHomePresenter) :
    (Boolean) -> Unit {
    override operator fun invoke(showPrompt: Boolean) {
        if (showPrompt) {
            presenter.openKyc.setUnitValue()
        }
    }
}
