/*
 * Records the end of a contactless payment with a required result and an optional entry point,
 * each sent through its value field, next to a new date.
 */
package analytics.events

import app.money.Currency
import java.math.BigDecimal

class ContactlessPaymentFinishedEvent(
    val status: ContactlessPaymentResult,
    val type: ContactlessEntryPoint?,
) : AnalyticsEvent("Contactless Payment Finished") {
    @Suppress("MemberVisibilityCanBePrivate")
    val amount: BigDecimal? = null

    @Suppress("MemberVisibilityCanBePrivate")
    val currency: Currency? = null

    /**
     * Every read rebuilds the map with a new date; a null type leaves its key present with a null
     * value.
     */
    override val properties get() =
        mapOf(
            "date_contactless_payment_finished" to EventDate(),
            "contactless_payment_finished_amount" to amount,
            "contactless_payment_finished_currency" to currency,
            "contactless_payment_finished_status" to status.value,
            "contactless_payment_finished_type" to type?.value,
        )
}
