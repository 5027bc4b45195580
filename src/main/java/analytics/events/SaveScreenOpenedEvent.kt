/*
 * Logs each opening of the save screen with its pending and saved amounts and with the merchants,
 * reward types and reward amounts it shows.
 */
package analytics.events

/**
 * The rewards (save) screen was opened, with the savings and the rewards it shows.
 */
class SaveScreenOpenedEvent(
    private val pendingSavings: Double?,
    private val savedMoney: Double?,
    private val merchantNames: List<String>,
    private val rewardsTypes: List<String>,
    private val rewardsAmounts: List<Double>,
) : AnalyticsEvent("Save Screen Opened") {
    /**
     * When this passes through toPropertyValue, the Doubles become numbers, a null stays null, and
     * each list becomes its toString text, e.g. "[A, B]".
     */
    override val properties: Map<String, Any?>
        get() = mapOf(
            "date_save_screen_opened" to EventDate(),
            "save_screen_opened_pending_savings" to pendingSavings,
            "save_screen_opened_saved_money" to savedMoney,
            "save_screen_opened_merchant_names" to merchantNames,
            "save_screen_opened_rewards_types" to rewardsTypes,
            "save_screen_opened_rewards_amounts" to rewardsAmounts,
        )
}
