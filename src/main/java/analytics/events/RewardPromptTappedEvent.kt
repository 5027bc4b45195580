/*
 * Reward-prompt-tapped event whose properties map carries the tap date, retailer, discount and the
 * expiration field; values are typed Any? so the map can hold null entries.
 */
package analytics.events

import java.util.Date

class RewardPromptTappedEvent(val retailer: String, val discount: Double) : AnalyticsEvent("Reward Prompt Tapped") {
    val expiration: Date? = null
    override val properties: Map<String, Any?> get() {
        return mapOf(
            "date_reward_prompt_tapped" to EventDate(),
            "reward_prompt_retailer" to retailer,
            "reward_prompt_discount" to discount,
            "reward_prompt_expiration" to expiration
        )
    }
}
