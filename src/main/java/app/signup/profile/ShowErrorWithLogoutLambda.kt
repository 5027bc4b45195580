/*
 * Builder step that sets the primary message and makes the primary button log out through a
 * LogoutClickListener for the same fragment.
 */
package app.signup.profile

import com.galnobex.core.daldalix.DaldaLixBuilder
import com.galnobex.ui.landing.userprofile.SignUpUSerProfileFragment

class ShowErrorWithLogoutLambda(
    val message: String,
    val fragment: SignUpUSerProfileFragment,
) : (DaldaLixBuilder) -> Unit {
    override fun invoke(builder: DaldaLixBuilder) {
        builder.primaryMessage = message
        builder.primaryListener = LogoutClickListener(fragment)
    }
}
