package runnables

import com.galnobex.ui.save.rewards.RewardsFragment

/** A delayed step of a screen, chosen by [kind]; 9: the rewards have been shown, the spinner goes. */
class DelayedRunnable(val kind: Int, val rewards: Any?, val viewState: Any?, val target: Any?) : Runnable {
    override fun run() {
        when (kind) {
            9 -> (target as RewardsFragment).binding?.pbLoading?.hide()
        }
    }
}
