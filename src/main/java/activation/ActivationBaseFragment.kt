package activation

import com.galnobex.ui.landing.LandingActivity
import landing.BaseMvpFragment

/**
 * Base of the activation-code screen: a landing screen whose views are set up in [setupViews] and
 * which shows each tick of the landing's resend countdown through [showResendCountdown].
 */
abstract class ActivationBaseFragment : BaseMvpFragment(), LandingActivity.CountdownListener {
    abstract fun setupViews()

    abstract fun showResendCountdown(seconds: Int)

    abstract fun onResendRequested()

    override fun setUpViews() = setupViews()

    override fun onCountdownTick(seconds: Int) = showResendCountdown(seconds)
}
