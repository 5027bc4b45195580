package ui.signin.lambdas

import com.galnobex.ui.landing.LandingActivity
import com.galnobex.ui.landing.signin.view.SignInFragment

/**
 * Fails when the fragment is detached or hosted by an activity other than LandingActivity.
 */
class HandleBackPress(private val fragment: SignInFragment) : (Unit) -> Unit {
  // pass the back press on to the hosting activity
  override fun invoke(p1: Unit) {
    (fragment.activity as LandingActivity).onBackPressed()
  }
}
