/*
 * True makes the progress indicator VISIBLE, false makes it INVISIBLE, keeping its layout space;
 * nothing happens once the fragment's binding is null.
 */
package app.signup.profile

import android.view.View
import com.galnobex.ui.landing.userprofile.SignUpUSerProfileFragment

class ProgressVisibilityLambda(
    val fragment: SignUpUSerProfileFragment,
) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        val progressIndicator = fragment.binding?.progressIndicator
        if (progressIndicator != null) {
            progressIndicator.setVisibility(if (show) View.VISIBLE else View.INVISIBLE)
        }
    }
}
