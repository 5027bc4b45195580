/*
 * Function object that ignores its Unit argument and calls the fragment's applyDefaultState.
 */
package app.signup.profile

import com.galnobex.ui.landing.userprofile.SignUpUSerProfileFragment

class InvokeHandlerLambda(
    val fragment: SignUpUSerProfileFragment,
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        fragment.applyDefaultState()
    }
}
