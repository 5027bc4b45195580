/*
 * Shows an error dialog through the fragment's showError whose primary button logs out, as set up
 * by ShowErrorWithLogoutLambda.
 */
package app.signup.profile

import com.galnobex.ui.landing.userprofile.SignUpUSerProfileFragment

class ShowLogoutErrorLambda(
    val fragment: SignUpUSerProfileFragment,
) : (String) -> Unit {
    override fun invoke(message: String) {
        fragment.showError(ShowErrorWithLogoutLambda(message, fragment))
    }
}
