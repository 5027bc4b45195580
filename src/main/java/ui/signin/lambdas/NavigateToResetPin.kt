/*
 * Navigates to the reset-PIN screen with no navigation options. It passes the given phone number,
 * and SIGN_IN as the step the user came from.
 */
package ui.signin.lambdas

import android.os.Bundle
import analytics.events.PinEntryStep
import androidx.navigation.fragment.findNavController
import com.galnobex.R
import com.galnobex.ui.landing.signin.view.SignInFragment

class NavigateToResetPin(private val fragment: SignInFragment) : (String) -> Unit {
  // navigate to reset pin
  override fun invoke(phoneNumber: String) {
    val args = Bundle().apply {
      putString("phoneNumber", phoneNumber)
      putSerializable("from_screen_arg", PinEntryStep.SIGN_IN)
    }
    fragment.findNavController().navigate(R.id.resetPinFragment, args, null);
  }
}
