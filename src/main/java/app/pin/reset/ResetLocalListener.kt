/*
 * Primary-button listener that calls coreModule.resetLocal(), then passes the phone number to the
 * view's setTitle if a view is set.
 */
package app.pin.reset

import com.galnobex.core.daldalix.DaldaLixDialogFragment

class ResetLocalListener(val presenter: PinResetPresenter) : DaldaLixDialogFragment.PrimaryButtonListener {
    override fun onButtonClick() {
        presenter.pinService.coreModule.resetLocal()
        presenter.view?.setTitle(presenter.phoneNumber)
    }
}
