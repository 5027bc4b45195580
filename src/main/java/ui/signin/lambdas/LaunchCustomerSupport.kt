/*
 * Opens messenger customer support from the sign-in fragment through the fragment's launcher.
 */
package ui.signin.lambdas

import com.galnobex.ui.landing.signin.view.SignInFragment

class LaunchCustomerSupport(private val fragment: SignInFragment) : (Unit) -> Unit {
  // Launch customer support
  override fun invoke(p1: Unit) {
    fragment.customerSupportLauncher.openMessengerFromFragment(fragment)
  }
}
