/*
 * Bundles the repository with an optional rewards type, which RewardsSaveHandler reads to choose
 * where a reward is stored.
 */
package app.rewards

import app.ui.rewards.RewardsType
import app.screen.BaseViewModel
import com.galnobex.network_2.PhyreRepository

class RewardsSaveArgs(val repository: PhyreRepository, val status: RewardsType?) : BaseViewModel()
