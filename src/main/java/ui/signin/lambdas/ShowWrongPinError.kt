package ui.signin.lambdas

import com.galnobex.R
import com.galnobex.ui.landing.signin.view.SignInFragment

class ShowWrongPinError(private val fragment: SignInFragment) : (Unit) -> Unit {
  // show error when pin is wrong
  override fun invoke(p1: Unit) {
    val binding = fragment.binding
    // The loading dialog shown for the PIN's check is closed, so the pad is usable again.
    fragment.hideLoading()
    binding?.let {
      binding.pinView.apply {
        playWrongPinAnimation()
        // Input is enabled again so another PIN can be typed after the animation.
        setIsEnabled(true)
      }
      binding.primaryText.setText(R.string.sign_in_txt_primary_wrong_pin)
      binding.secondaryText.setText(R.string.please_try_again)
    }
  }
}
