package app.ui.rewards

import android.content.Intent
import android.view.View
import com.galnobex.ui.save.rewards.RewardsFragment
import com.galnobex.ui.save.rewards.solvevel.SolveVelRewardsActivity

/**
 * Opens the pending rewards screen when the view model allows it for the pending type.
 */

class PendingRewardsClickAction(private val fragment: RewardsFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        val viewModel = fragment.viewModel
        val type = RewardsType.PENDING
        // Nothing opens without a positive pending balance; the shared activity tells pending from
        // saved by the rewardsType extra.
        if (viewModel.hasPositiveBalance(type)) {
            val intent = Intent(fragment.context, SolveVelRewardsActivity::class.java)
            intent.putExtra("rewardsType", type)
            fragment.startActivity(intent)
        }
    }
}
