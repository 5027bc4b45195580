/*
 * Primary dialog button handler whose click calls the presenter's resetSession.
 */
package app.signup

import com.galnobex.core.daldalix.DaldaLixDialogFragment

internal class ResetListener(private val presenter: SignUpPresenter) : DaldaLixDialogFragment.PrimaryButtonListener {

    override fun onButtonClick() {
        presenter.resetSession()
    }
}
