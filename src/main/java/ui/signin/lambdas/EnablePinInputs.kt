/*
 * Re-enables the sign-in PIN view and resets each dot child through PinDotResetter. Nothing
 * happens when the fragment's binding is null.
 */
package ui.signin.lambdas

import com.galnobex.ui.landing.signin.view.SignInFragment
import pin.PinDotResetter
import pin.PinDotView

class EnablePinInputs(private val fragment: SignInFragment) : (Unit) -> Unit {
  // enable pin inputs
  override fun invoke(p1: Unit) {
    val binding = fragment.binding

    binding?.let {
      it.pinView.setIsEnabled(true)
      it.pinView.views?.let { views ->
        views.pinDots?.apply {
          for (i in 0 until childCount) {
            // A child that isn't a PinDotView is passed to the resetter as null.
            val pinDotView = getChildAt(i) as? PinDotView
            PinDotResetter.invoke(pinDotView)
          }
        }
      }
    }
  }
}
