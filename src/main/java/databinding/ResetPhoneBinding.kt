package databinding

import android.widget.Button
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.galnobex.ui.payment.custom_view.PhoneInputView

/** Views of fragment_reset_phone_number. */
class ResetPhoneBinding(
    private val rootView: ConstraintLayout,
    val btnReset: Button,
    val ibBack: ImageButton,
    val phoneInput: PhoneInputView,
) : e6.a_2 {
    override fun getRoot(): ConstraintLayout = rootView
}
