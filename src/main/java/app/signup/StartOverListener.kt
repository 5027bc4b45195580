/*
 * Primary dialog button handler that calls the presenter's resetSession; SignUpCallback installs
 * it after digitization fails.
 */
package app.signup

import com.galnobex.core.daldalix.DaldaLixDialogFragment

internal class StartOverListener(private val presenter: SignUpPresenter) : DaldaLixDialogFragment.PrimaryButtonListener {

    override fun onButtonClick() {
        presenter.resetSession()
    }
}
