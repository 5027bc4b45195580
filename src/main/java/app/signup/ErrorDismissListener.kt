/*
 * Secondary dialog button handler that asks the presenter's attached view, if any, to show
 * loading.
 */
package app.signup

import com.galnobex.core.daldalix.DaldaLixDialogFragment

internal class ErrorDismissListener(private val presenter: SignUpPresenter) : DaldaLixDialogFragment.SecondaryButtonListener {

    override fun onButtonClick() {
        presenter.attachedView?.showLoading()
    }
}
