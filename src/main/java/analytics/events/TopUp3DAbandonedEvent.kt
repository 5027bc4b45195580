package analytics.events

/**
 * A card top-up was left on the 3-D Secure page, with the amount and the wallet it was for.
 */
class TopUp3DAbandonedEvent(private val amount: Any?, private val balance: Any) : AnalyticsEvent("Top Up 3D Abandoned") {
    override val properties: Map<String, Any?>
        get() = mapOf(
            "date_top_up_3d_abandoned" to EventDate(),
            "top_up_3d_abandoned_amount" to amount,
            "top_up_3d_abandoned_balance" to balance,
        )
}
