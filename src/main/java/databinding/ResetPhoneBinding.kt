/*
 * Holds the reset-phone screen's root, reset button, back button and phone input, each passed in
 * already found.
 */
package databinding

import android.widget.Button
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.galnobex.ui.payment.custom_view.PhoneInputView
import androidx.viewbinding.ViewBinding

/** Views of fragment_reset_phone_number. */
class ResetPhoneBinding(
    private val rootView: ConstraintLayout,
    val btnReset: Button,
    val ibBack: ImageButton,
    val phoneInput: PhoneInputView,
) : ViewBinding {
    /**
     * Typed as ConstraintLayout, so callers need no cast.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
