/*
 * Passes each non-null error to the activity's lesDisplayer for display and ignores null values.
 */
package app.solvevel.rewards

import com.galnobex.ui.save.rewards.solvevel.SolveVelRewardsActivity

/**
 * 错误观察者：把错误交给 lesDisplayer 显示
 * 继承自: (Throwable?) -> Unit
 */
class RewardsErrorObserver(
    private val activity: SolveVelRewardsActivity) : Function1<Throwable?, Unit> {

    override fun invoke(throwable: Throwable?) {
        if (throwable != null) {
            activity.lesDisplayer.showError(throwable)
        }
    }
}
