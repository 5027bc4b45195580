package pinentry

import androidx.fragment.app.viewModels
import com.galnobex.security.authentication.pin.ui.EnterAuthenticationPINViewModel
import com.galnobex.security.pin.ui.BaseEnterPINFragment

/** The PIN pad shown by authentication; the entered PIN is checked by its view model. */
class PinFragment : BaseEnterPINFragment() {
    private val pinViewModel: EnterAuthenticationPINViewModel by viewModels()

    override fun getViewModel(): EnterAuthenticationPINViewModel = pinViewModel
}
