/*
 * Acts as the factory function behind ViewModelFactory, building the rewards view model from
 * PhyreRepository and six strings from the fragment's resources.
 */
package com.galnobex.ui.save.rewards

import com.galnobex.R
import com.galnobex.network_2.PhyreRepository
import app.ui.rewards.RewardsViewModel

class RewardsViewModelInitializer(private val fragment: RewardsFragment) : () -> RewardsViewModel {

    /**
     * Reads the fragment's resources, so it runs only while attached; RewardsFragment first
     * triggers it through viewModel in onViewCreated.
     */
    override fun invoke(): RewardsViewModel {
        val phyreRepository = PhyreRepository
        val thisFragment = fragment
        val res = thisFragment.resources
        return RewardsViewModel(
                phyreRepository,
                res.getString(R.string.voucher_for_text),
                res.getString(R.string.rewardsCashbackPrimary),
                res.getString(R.string.rewardsVoucherSecondary),
                res.getString(R.string.rewardsCashbackSecondary),
                res.getString(R.string.rewardsCashbackSecondaryMore),
                res.getString(R.string.rewardsExpiredItem)
        )
    }
}
