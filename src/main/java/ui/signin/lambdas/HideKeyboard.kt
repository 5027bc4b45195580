/*
 * Hides the soft keyboard through the fragment's activity, but only while the fragment still has a
 * context.
 */
package ui.signin.lambdas

import app.settings2.ViewUtils as KeyboardUtils
import com.galnobex.ui.landing.signin.view.SignInFragment

class HideKeyboard(private val fragment: SignInFragment) : (Unit) -> Unit {
  // hide keyboard
  override fun invoke(p1: Unit) {
    fragment.context?.let { context ->
      KeyboardUtils.hideKeyboard(fragment.activity)
    }
  }
}
