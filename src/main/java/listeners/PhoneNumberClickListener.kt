package listeners

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.galnobex.R

/**
 * A button that carries the phone number; on the wrong-PIN screen (type 4) it opens the PIN reset
 * for that number (the reset screen requires the screen it came from).
 */
class PhoneNumberClickListener(private val fragment: Fragment, private val phoneNumber: String, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (type == 4) {
            fragment.findNavController().navigate(R.id.resetPinFragment, bundleOf("phoneNumber" to phoneNumber, "from_screen_arg" to analytics.events.PinEntryStep.WRONG_PIN), null)
        }
    }
}
