package com.galnobex.ui.save.rewards.solvevel

import androidx.lifecycle.ViewModel

import app.solvevel.rewards.SolveVelRewardsViewModel

import com.galnobex.R
import com.galnobex.network_2.PhyreRepository

class SolveVelViewModelFactory(
    private val activity: SolveVelRewardsActivity
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // The view model receives these texts by position, so reordering or inserting an entry changes
        // which string fills each slot.
        return SolveVelRewardsViewModel(
            PhyreRepository, arrayOf(
                activity.getString(R.string.voucher_for_text),
                activity.getString(R.string.rewardsCashbackPendingPrimary),
                activity.getString(R.string.rewardsCashbackPendingSecondary),
                activity.getString(R.string.rewardsCashbackSolveVelPrimarySecond),
                activity.getString(R.string.voucher_from),
                activity.getString(R.string.cashback_from),
            )
        )
    }
}
