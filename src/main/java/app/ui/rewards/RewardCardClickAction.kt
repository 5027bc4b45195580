package app.ui.rewards

import android.view.View

/**
 * Passes the clicked reward item to the adapter's listener.
 */

class RewardCardClickAction(
    private val parent: RewardsAdapter,
    private val holder: RewardsAdapter.RewardViewHolder,
    private val payload: RewardItem
) : (View) -> Unit {
    override fun invoke(view: View) {
        val listener = parent.listener
        holder.binding.cardView
        // The item captured with this action is passed, not looked up again from the holder.
        listener.onItemClick(payload)
    }
}
