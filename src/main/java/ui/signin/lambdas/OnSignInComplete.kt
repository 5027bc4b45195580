/*
 * Ignores its Unit argument and calls the fragment's completeSignIn.
 */
package ui.signin.lambdas

import com.galnobex.ui.landing.signin.view.SignInFragment

class OnSignInComplete(private val fragment: SignInFragment) : (Unit) -> Unit {

  // complete sign in
  override fun invoke(p1: Unit) {
    fragment.completeSignIn()
  }
}
