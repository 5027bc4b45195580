/*
 * Primary dialog button handler that calls showEmpty on the presenter's attached view, if one
 * exists.
 */
package app.signup

import com.galnobex.core.daldalix.DaldaLixDialogFragment

internal class PermissionSettingsListener(private val presenter: SignUpPresenter) : DaldaLixDialogFragment.PrimaryButtonListener {

    override fun onButtonClick() {
        presenter.attachedView?.showEmpty()
    }
}
