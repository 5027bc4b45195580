/*
 * Leaves sign-up for the splash screen: dismisses the fragment's dialog if there is one, starts
 * SplashActivity with the host activity's intent data (null without an intent), then finishes that
 * activity.
 */
package app.signup.profile

import com.galnobex.ui.landing.userprofile.SignUpUSerProfileFragment
import com.galnobex.ui.splash.SplashActivity

class NavigateToSplashLambda(
    val fragment: SignUpUSerProfileFragment,
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        val dialog = fragment.dialog
        if (dialog != null) {
            dialog.dismiss()
        }
        val activity = fragment.requireActivity()
        val context = fragment.requireContext()
        val intent = activity.intent

        context.startActivity(
            SplashActivity.createIntent(
                context,
                null,
                if (intent != null) intent.getData() else null
            )
        )
        activity.finish()
    }
}
