package app.ui.rewards

import android.content.Intent
import android.view.View
import com.galnobex.ui.save.rewards.RewardsFragment
import com.galnobex.ui.save.rewards.solvevel.SolveVelRewardsActivity

/**
 * Opens the saved rewards screen when the view model allows it for the saved type.
 */

class SavedRewardsClickAction(private val fragment: RewardsFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        val viewModel = fragment.viewModel
        val type = RewardsType.SAVED
        // Nothing opens without a positive saved balance; the shared activity tells saved from
        // pending by the rewardsType extra.
        if (viewModel.hasPositiveBalance(type)) {
            val intent = Intent(fragment.context, SolveVelRewardsActivity::class.java)
            intent.putExtra("rewardsType", type)
            fragment.startActivity(intent)
        }
    }
}
