/*
 * Shows an error dialog through the fragment's showError, with the builder given only the message
 * via ShowErrorMessageLambda.
 */
package app.signup.profile

import com.galnobex.ui.landing.userprofile.SignUpUSerProfileFragment

class ShowErrorDialogLambda(
    val fragment: SignUpUSerProfileFragment,
) : (String) -> Unit {
    override fun invoke(message: String) {
        fragment.showError(ShowErrorMessageLambda(message))
    }
}
