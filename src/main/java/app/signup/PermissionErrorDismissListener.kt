/*
 * Secondary dialog button handler for the settings variant of the permission denial; it shows
 * loading on the attached view.
 */
package app.signup

import com.galnobex.core.daldalix.DaldaLixDialogFragment

internal class PermissionErrorDismissListener(private val presenter: SignUpPresenter) : DaldaLixDialogFragment.SecondaryButtonListener {

    override fun onButtonClick() {
        presenter.attachedView?.showLoading()
    }
}
