/*
 * Holds the sign-in screen's root, back button, PIN entry view and two texts, each passed in
 * already found.
 */
package databinding

import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.galnobex.ui.payment.custom_view.pin.PinView
import androidx.viewbinding.ViewBinding

/** Views of fragment_sign_in. */
class SignInBinding(
    private val rootView: ConstraintLayout,
    val backButton: ImageButton,
    val pinView: PinView,
    val primaryText: TextView,
    val secondaryText: TextView,
) : ViewBinding {
    /**
     * Typed as ConstraintLayout, so callers need no cast.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
