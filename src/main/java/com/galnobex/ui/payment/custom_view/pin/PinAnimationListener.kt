package com.galnobex.ui.payment.custom_view.pin

/** After the wrong-PIN fade, empties the keypad's entry so a new PIN can be typed. */
class PinAnimationListener(private val pinView: PinView) : DotContainer.OnAnimationEndListener {
    override fun onAnimationEnd() {
        pinView.clearPin()
        pinView.updateRightAction()
        pinView.isAnimating = false
    }
}
