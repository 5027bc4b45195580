/*
 * Reports a finished top-up with a fresh date, currency, 3D flag, status and amount.
 */
package analytics.events

import java.math.BigDecimal
import currency.Currency

class TopUpFinishedEvent(private val status: TopUpStatus,
                         private val currency: Currency?,
                         private val threeDToppedUp: Boolean?,
                         private val amountToppedUp: BigDecimal?): AnalyticsEvent("Top Up Finished") {
    /**
     * Nullable arguments stay as null entries, and status and currency go in as objects, not
     * labels.
     */
    override val properties: Map<String, Any?>
        get() = mapOf(
            "date_top_up_finished" to EventDate(),
            "currency_topped_up" to currency,
            "3D_topped_up" to threeDToppedUp,
            "top_up_finished_status" to status,
            "amount_topped_up" to amountToppedUp
        )
}
