/*
 * Plays the wrong-PIN animation and sets the two prompt texts from a pair of string resource IDs.
 * Nothing happens when the binding is null.
 */
package ui.signin.lambdas

import com.galnobex.ui.landing.signin.view.SignInFragment

class UpdateCounterText(private val fragment: SignInFragment) : (Pair<Int, Int>) -> Unit {
  // reset the pin and show the given texts
  override fun invoke(attemptsAndRemainingAttempts: Pair<Int, Int>) {
    // The first value goes to the primary text and the second to the secondary text; both must be
    // valid string resource IDs.
    val attemptsLeftTextResId = attemptsAndRemainingAttempts.first
    val enterPinTextResId = attemptsAndRemainingAttempts.second
    val binding = fragment.binding

    binding?.let {
      binding.pinView.playWrongPinAnimation()
      binding.primaryText.setText(attemptsLeftTextResId)
      binding.secondaryText.setText(enterPinTextResId)
    }
  }
}
