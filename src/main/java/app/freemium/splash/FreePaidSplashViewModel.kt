package app.freemium.splash

import app.ui2.DualTextViewModel
import javax.inject.Inject

/** View model of the free-paid-plan splash screens: two texts with a one-shot event each. */
open class FreePaidSplashViewModel @Inject constructor() : DualTextViewModel() {
    /** The primary button's event (the screen model's primary event). */
    val primaryButtonEvent get() = primaryEvent
}
