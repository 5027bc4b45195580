package ui.signin.lambdas

import app.settings2.AppForegroundChecker
import com.galnobex.ui.landing.signin.view.SignInFragment

class HandlePhoneResult(private val fragment: SignInFragment) : (String) -> Unit {
  // handle phone number result, or keep it for later if not in the foreground
  override fun invoke(phone: String) {
    // The context is checked first because requireContext throws when the fragment is detached.
    if (fragment.context != null && AppForegroundChecker.isAppInForeground(fragment.requireContext())) {
      fragment.navigateToActivationCode(phone);
    } else {
      // When the fragment is detached or the app is in the background, the number is kept instead
      // of navigating.
      fragment.pendingPhoneNumber = phone;
    }
  }
}
