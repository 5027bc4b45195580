/*
 * Closes the rewards screen by passing a click on the bound view to the activity's back handling.
 */
package app.solvevel.rewards

import android.view.View
import com.galnobex.ui.save.rewards.solvevel.SolveVelRewardsActivity

/**
 * 返回按钮点击处理：调用 onBackPressed
 * 继承自: (View) -> Unit
 */
class BackButtonClickListener(
    private val activity: SolveVelRewardsActivity) : Function1<View, Unit> {

    override fun invoke(view: View) {
        this.activity.onBackPressed()
    }
}
