/*
 * Primary dialog button handler that hides loading on the presenter's attached view, when one
 * exists.
 */
package app.signup

import com.galnobex.core.daldalix.DaldaLixDialogFragment

internal class ErrorSecondaryListener(private val presenter: SignUpPresenter) : DaldaLixDialogFragment.PrimaryButtonListener {

    override fun onButtonClick() {
        presenter.attachedView?.hideLoading()
    }
}
