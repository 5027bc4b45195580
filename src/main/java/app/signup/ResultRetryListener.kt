/*
 * Primary dialog button handler that hides loading and then dismisses the dialog on the
 * presenter's attached view.
 */
package app.signup

import com.galnobex.core.daldalix.DaldaLixDialogFragment

internal class ResultRetryListener(private val presenter: SignUpPresenter) : DaldaLixDialogFragment.PrimaryButtonListener {

    override fun onButtonClick() {
        presenter.attachedView?.hideLoading()
        presenter.attachedView?.dismissDialog()
    }
}
