/*
 * Analytics event for an authorized payment that reports merchant, amount value and currency. The
 * getter rebuilds the map on every read and adds url only when it is non-null.
 */
package app.payments.threeds

import analytics.events.AnalyticsEvent
import com.galnobex.domain.money.Money

class ThreeDsPaymentAuthorization(
    private val merchantName: String,
    private val amount: Money,
    private val url: String?,
) : AnalyticsEvent("Authorized Online Payment via 3D") {
    override val properties: Map<String, Any?> get() {
        return buildMap<String, Any?> {
            put("merchant_name", merchantName)
            put("amount", amount.value)
            put("currency", amount.currency)
            url?.let{
                put("url", it)
            }
        }
    }
}
