/*
 * Primary-button handler set by ShowErrorWithLogoutLambda: it first logs out through
 * SessionManager as a user-driven event, then sets the view model's successSignal through
 * ConversionUtils.setUnitValue.
 */
package app.signup.profile

import app.livedata.ConversionUtils
import com.galnobex.core.daldalix.DaldaLixDialogFragment
import com.galnobex.network.SessionManager
import com.galnobex.ui.landing.userprofile.SignUpUSerProfileFragment

class LogoutClickListener(
    val fragment: SignUpUSerProfileFragment,
) : DaldaLixDialogFragment.PrimaryButtonListener {
    override fun onButtonClick() {
        val viewModel = fragment.viewModel
        SessionManager.getInstance().logout(SessionManager.LogoutEvent.USER_DRIVEN)
        ConversionUtils.setUnitValue(viewModel.successSignal)
    }
}
