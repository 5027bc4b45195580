/*
 * Contract for opening Intercom's messenger or its message composer, either from a plain context
 * or from specific landing fragments.
 */
package intercom

import android.content.Context
import androidx.fragment.app.Fragment
import com.galnobex.ui.landing.signup.enteractivationcode.EnterActivationCodeFragment
import com.galnobex.ui.landing.verification.view.VerificationFragment

interface IntercomNavigator {
    fun openMessenger(ctx: Context)
    fun composeVerificationMessage(fragment: VerificationFragment, message: String)
    /**
     * Here the message may be null, unlike in the verification variant.
     */
    fun composeActivationCodeMessage(fragment: EnterActivationCodeFragment, message: String?)
    fun openMessengerFromFragment(fragment: Fragment)
}
