/*
 * Navigates to the current navigation graph's id with a slide transition. The phone number from
 * the presenter is passed under "phoneNumber".
 */
package ui.signin.lambdas

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.galnobex.ui.landing.signin.view.SignInFragment
import presenter.CoroutineJob
import screens.TransitionOptions

class NavigateToPhoneVerification(private val fragment: SignInFragment) : (Unit) -> Unit {
  // navigate on, passing the phone number
  override fun invoke(p1: Unit) {
    val navController = fragment.findNavController()
    val transitionOptions = TransitionOptions.createSlideAnimation()
    val args = Bundle().apply {
      // The fragment's presenter must be a CoroutineJob; any other type throws ClassCastException
      // here.
      putString("phoneNumber", (fragment.presenter as CoroutineJob).getPhoneNumber())
    }
    navController.navigate(
      navController.graph.id,
        args,
      transitionOptions.build()
    )
  }
}
