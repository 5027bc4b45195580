package app.ui.rewards

import android.melon.com.database.entity.rewards.RewardItemType

/** One row of the rewards list: reward id, texts already formatted, merchant logo, and whether it has expired. */
data class RewardItem(
    val id: String?,
    val title: String?,
    val subtitle: String?,
    val logo: String?,
    val amount: String?,
    val type: RewardItemType?,
    val isExpired: Boolean,
)
