/*
 * Payment-started event whose properties map holds the formatted due amount, the due date, the
 * credit id and the installment number. amount and dueDate are nullable, and formatDefault and
 * toEventDate are called on them directly, so those extensions decide how null appears.
 */
package app.credit.analytics

import analytics.events.AnalyticsEvent
import analytics.events.toEventDate
import com.galnobex.domain.money.Money
import java.time.LocalDateTime
import money2.formatDefault

internal class InstallmentPaymentStartedEvent(
    private val amount: Money?,
    private val dueDate: LocalDateTime?,
    private val creditId: String,
    private val installmentNumber: Int
) : AnalyticsEvent("Installment Payment Started") {
    override val properties: Map<String, Any?> get() {
        return mapOf(
            "installment_payment_amount_due" to amount.formatDefault(),
            "installment_payment_due_date" to dueDate.toEventDate(),
            "installment_credit_id" to creditId,
            "installment_number" to installmentNumber
        )
    }
}
