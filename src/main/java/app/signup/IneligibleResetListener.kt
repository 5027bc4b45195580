/*
 * Primary dialog button handler that calls the presenter's resetSession; SignUpCallback installs
 * it for an ineligible phone.
 */
package app.signup

import com.galnobex.core.daldalix.DaldaLixDialogFragment

internal class IneligibleResetListener(private val presenter: SignUpPresenter) : DaldaLixDialogFragment.PrimaryButtonListener {

    override fun onButtonClick() {
        presenter.resetSession()
    }
}
