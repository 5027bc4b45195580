package core.instance

import android.os.Handler
import com.galnobex.ui.landing.LandingActivity
import com.galnobex.ui.save.rewards.solvevel.SolveVelRewardsActivity
import contactpicker.Presenter

/**
 * Runs one of three delayed steps, chosen by [kind], on [target] with [argument].
 */
class CountdownTask(val target: Any?, val argument: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            4 -> {
                // One second of the landing countdown: tick and post the next step, or finish at zero.
                val activity = target as LandingActivity
                activity.countdownSeconds--
                if (activity.countdownSeconds > 0) {
                    activity.countdownListener?.onCountdownTick(activity.countdownSeconds)
                    (argument as Handler).postDelayed(this, 1000L)
                } else {
                    activity.countdownListener?.onCountdownFinished()
                }
            }
            // The cached contacts, posted while the fresh list is still loading.
            5 -> (target as Presenter.LoadCallback).onResult(true, argument as List<*>)
            // The rewards have arrived: the loading bar goes.
            6 -> (argument as SolveVelRewardsActivity).binding.progressBar.hide()
        }
    }
}
