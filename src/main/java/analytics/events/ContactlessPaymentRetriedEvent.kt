/*
 * Records a contactless payment retry with the caller's retry count and the status.
 */
package analytics.events

class ContactlessPaymentRetriedEvent(
    val status: ResultStatus,
    val count: Int,
) : AnalyticsEvent("Contactless Payment Retried") {
    /**
     * The status goes in as the enum itself, not through getValue.
     */
    override val properties get() =
        mapOf(
            "date_contactless_payment_retried" to EventDate(),
            "status_contactless_payment_retried" to status,
            "count_contactless_payment_retried" to count,
        )
}
