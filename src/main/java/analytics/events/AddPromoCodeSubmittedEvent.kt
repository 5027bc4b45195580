/*
 * Records a promo code submission, sending the status as its display string, such as Success, with
 * a fresh date.
 */
package analytics.events

class AddPromoCodeSubmittedEvent(val status: ResultStatus) : AnalyticsEvent("Add Promo Code Submitted") {
    override val properties get() =
        mapOf(
            "date_add_promo_code_submited" to EventDate(),
            "add_promo_code_submitted_status" to status.getValue(),
        )
}
