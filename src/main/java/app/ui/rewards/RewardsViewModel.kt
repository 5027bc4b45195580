/*
 * Holds the state that RewardsMapper and LoadingStateFunction read and write, plus six strings
 * taken in order from the vararg: the saved, cashback, expiry, limit and remaining formats, then
 * the expired text.
 */
package app.ui.rewards

import android.melon.com.database.entity.rewards.RewardsEntity
import app.screen.BaseViewModel
import com.galnobex.network_2.PhyreRepository
import com.galnobex.network_2.response.rewards.RewardsInfo
import java.math.BigDecimal
import java.text.SimpleDateFormat

/**
 * Passing fewer than six strings throws an index exception during construction.
 */
class RewardsViewModel(val repository: PhyreRepository, vararg formattedValuesFoResources: String) : BaseViewModel() {

    val isoDateFormat = SimpleDateFormat("yyyy-MM-dd")
    val displayDateFormat = SimpleDateFormat("dd.MM.yyyy")

    /**
     * Set by RewardsMapper; calling hasPositiveBalance before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rewardsInfoObj: RewardsInfo
    var rewardEntities: List<RewardsEntity>? = null
    var initialLoad = true
    val savedFormat = formattedValuesFoResources[0]
    val cashbackFormat = formattedValuesFoResources[1]
    val expiryFormat = formattedValuesFoResources[2]
    val limitFormat = formattedValuesFoResources[3]
    val remainingFormat = formattedValuesFoResources[4]
    val expiredText = formattedValuesFoResources[5]

    fun hasPositiveBalance(rewardsType: RewardsType): Boolean {
        return when(rewardsType) {
            // A compareTo result of 1 means strictly above zero, so a zero amount, a null balance
            // or a null value all return false.
            RewardsType.PENDING ->rewardsInfoObj.balance?.pendingSavings?.value?.compareTo(BigDecimal.ZERO) == 1
            RewardsType.SAVED -> rewardsInfoObj.balance?.savedMoney?.value?.compareTo(BigDecimal.ZERO) == 1
        }
    }
}
