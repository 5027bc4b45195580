/*
 * Turns a Boolean into a PaidForFreeStatus and records it, together with
 * PlanTypePaidForFreeUserProperty, as one property list passed to the analytics logger twice,
 * through logProperties and then logPropertyBatch.
 */
package app.subscription.plans

import analytics.events.AnalyticsLogger as Analytics
import analytics.events.EventProperty
import analytics.events.NamedValue
import analytics5.PaidForFreeStatus
import analytics5.PlanTypePaidForFreeUserProperty

internal object SpecialTariffTracker : (Boolean) -> Unit {

    override fun invoke(isUserPaidForFree: Boolean) {
        val paymentStatus = when {
            isUserPaidForFree -> PaidForFreeStatus.USER_IS_PAID_FOR_FREE
            else -> PaidForFreeStatus.USER_IS_NOT_PAID_FOR_FREE
        }

        val properties = ArrayList<EventProperty>()
        // The status's value, not the enum constant, is stored under the name Special Tariff
        // Client.
        properties.add(NamedValue("Special Tariff Client", paymentStatus.value))
        properties.add(PlanTypePaidForFreeUserProperty)
        // Both calls receive the same list instance and the same false argument.
        Analytics.logProperties(properties, false)
        Analytics.logPropertyBatch(properties, false)
    }
}
