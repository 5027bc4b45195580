/*
 * With parent callbacks it only hides the keyboard through them; otherwise it navigates the
 * fragment's nav controller to the graph's start destination, passing savedState as arguments.
 * Without either it does nothing.
 */
package app.signup.profile

import android.os.Bundle
import com.galnobex.ui.landing.userprofile.SignUpUSerProfileFragment
import screens.TransitionOptions

class ResumeNavigationLambda(
    val fragment: SignUpUSerProfileFragment,
    val savedState: Bundle?,
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        val parentCallbacks = fragment.parentCallbacks
        if (parentCallbacks != null) {
            // The early return means navigation never runs while parent callbacks exist.
            parentCallbacks.hideKeyboard()
            return
        }

        // Without parent callbacks, navigate to the graph's start with the slide transition options.
        val builder = TransitionOptions.createSlideAnimation()
        val navigationController = fragment.navController
        if (navigationController != null) {
            navigationController.navigate(
                navigationController.graph.startDestinationId,
                savedState,
                builder.build()
            )
        }
    }
}
