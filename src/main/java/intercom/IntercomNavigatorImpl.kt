/*
 * Singleton navigator that forwards every request to the Intercom client. Fragment-based methods
 * first resolve a context with requireContext, which throws if the fragment is not attached, then
 * delegate to the context-taking methods. Neither the passed context nor ctx is read by those
 * methods; only the text reaches the composer, and openMessenger opens the messenger with no
 * arguments.
 */
package intercom

import android.content.Context
import androidx.fragment.app.Fragment
import com.galnobex.ui.landing.signup.enteractivationcode.EnterActivationCodeFragment
import com.galnobex.ui.landing.verification.view.VerificationFragment
import io.intercom.android.sdk.Intercom

object IntercomNavigatorImpl : IntercomNavigator {
    override fun openMessenger(ctx: Context) {
        Intercom.client().displayMessenger()
    }

    override fun composeVerificationMessage(fragment: VerificationFragment, message: String) {
        val ctx = fragment.requireContext()
        displayComposerWithMessage(ctx, message)
    }

    override fun composeActivationCodeMessage(fragment: EnterActivationCodeFragment, message: String?) {
        val ctx = fragment.requireContext()
        displayComposer(ctx, message)
    }

    override fun openMessengerFromFragment(fragment: Fragment) {
        val ctx = fragment.requireContext()
        openMessenger(ctx)
    }

    /**
     * prefillText may be null and is passed to displayMessageComposer unchanged.
     */
    fun displayComposer(context: Context?, prefillText: String?){
        Intercom.client().displayMessageComposer(prefillText);
    }

    fun displayComposerWithMessage(context: Context?, message: String) {
        Intercom.client().displayMessageComposer(message)
    }
}
