/*
 * Payment-finished event whose properties getter rebuilds its map on each read. It formats amount
 * with formatDefault and passes the nullable status and the lastCreditInstallment flag through
 * unchanged.
 */
package app.credit.analytics

import analytics.events.AnalyticsEvent
import com.galnobex.domain.money.Money
import money2.formatDefault

internal class InstallmentPaymentFinishedEvent(
    private val amount: Money,
    private val status: String?,
    private val lastCreditInstallment: Boolean
) : AnalyticsEvent("Installment Payment Finished") {
    override val properties: Map<String, Any?> get() {
        return mapOf(
            "installment_payment_amount_paid" to amount.formatDefault(),
            "installment_payment_status" to status,
            "last_credit_installment" to lastCreditInstallment
        )
    }
}
