/*
 * Analytics event for an online payment authorization that reports the merchant name, amount value
 * and currency. The url key is added only when a url is given.
 */
package app.payments.threeds

import analytics.events.AnalyticsEvent
import com.galnobex.domain.money.Money

class OnlinePaymentAuthorization(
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
