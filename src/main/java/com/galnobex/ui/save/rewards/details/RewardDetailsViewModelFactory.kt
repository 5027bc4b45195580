/*
 * Supplies a view model builder that constructs RewardsSaveArgs from PhyreRepository and the
 * activity's rewardsType on each call.
 */
package com.galnobex.ui.save.rewards.details

import androidx.lifecycle.ViewModel
import app.rewards.RewardsSaveArgs
import com.galnobex.network_2.PhyreRepository

class RewardDetailsViewModelFactory(
    private val activity: RewardDetailsActivity
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        return RewardsSaveArgs(PhyreRepository, activity.rewardsType)
    }
}
