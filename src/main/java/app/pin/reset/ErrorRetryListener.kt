/*
 * Primary-button listener that calls onClose2 on the presenter's view, if one is set.
 */
package app.pin.reset

import com.galnobex.core.daldalix.DaldaLixDialogFragment

class ErrorRetryListener(val presenter: PinResetPresenter) : DaldaLixDialogFragment.PrimaryButtonListener {
    override fun onButtonClick() {
        presenter.view?.onClose2()
    }
}
