/*
 * Holds the repository, the text formats and the two date patterns that RewardsDataMapping uses to
 * build reward rows. The resources array needs at least six entries in the fixed order read below,
 * or construction throws ArrayIndexOutOfBoundsException.
 */
package app.solvevel.rewards

import android.melon.com.database.entity.rewards.RewardsEntity
import com.galnobex.network_2.PhyreRepository
import app.screen.BaseViewModel
import java.text.SimpleDateFormat

/**
 * Rewards 列表的 ViewModel：持有 PhyreRepository、格式字符串和日期格式。
 */
class SolveVelRewardsViewModel(
    val repository: PhyreRepository,
    resources: Array<String>) : BaseViewModel() {

    val cashbackFormat: String = resources[0]
    val pendingTitleFormat: String = resources[1]
    val pendingSubtitleFormat: String = resources[2]
    val limitFormat: String = resources[3]
    val voucherFormat: String = resources[4]
    val savedFormat: String = resources[5]

    var items: List<RewardsEntity>? = null

    val apiDateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
    val displayDateFormat: SimpleDateFormat = SimpleDateFormat("dd.MM.yyyy")

}
