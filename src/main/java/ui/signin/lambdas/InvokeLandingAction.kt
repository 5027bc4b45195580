/*
 * Shows the loading message on the sign-in fragment through the DaldaLixView defaults.
 */
package ui.signin.lambdas

import app.payment.DaldaLixView
import com.galnobex.ui.landing.signin.view.SignInFragment

class InvokeLandingAction(private val fragment: SignInFragment) : (Unit) -> Unit {

  // show loading state
  override fun invoke(p1: Unit) {
    DaldaLixView.DaldaLixViewDefaults.showLoadingMessage(fragment)
  }
}
