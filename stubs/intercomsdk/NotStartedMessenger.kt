// Stand-in for Intercom's messenger while Intercom has not started (its app id and API key are the build's, not in the
// tree): a "Contact support" tap opens nothing.
package intercomsdk

import android.content.Context
import androidx.fragment.app.Fragment
import com.galnobex.ui.landing.signup.enteractivationcode.EnterActivationCodeFragment
import com.galnobex.ui.landing.verification.view.VerificationFragment
import intercom.IntercomNavigator

object NotStartedMessenger : IntercomNavigator {
    override fun openMessenger(ctx: Context) {}

    override fun composeVerificationMessage(fragment: VerificationFragment, message: String) {}

    override fun composeActivationCodeMessage(fragment: EnterActivationCodeFragment, message: String?) {}

    override fun openMessengerFromFragment(fragment: Fragment) {}
}
