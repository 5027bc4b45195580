/*
 * Analytics event for the promo bonus screen being seen, carrying the bonus amount's value and
 * currency code as string properties.
 */
package app.promo

import analytics.events.AnalyticsEvent
import com.galnobex.domain.money.Money

class PromoCodeBonusSeenEvent(val amount: Money) : AnalyticsEvent("Promo Code Bonus Received Screen Seen") {

    override val properties: Map<String, String>? get() {
        return mapOf(
            "promo_code_bonus_received_amount" to amount.value.toString(),
            "promo_code_bonus_received_currency" to amount.currency.code
        )
    }
}
