package app.credit.analytics

import app.form.field.FieldBuilder

/**
 * Uses the same four keys as CreditApplicationRequestSubmittedEventLog, so both tools report
 * matching properties. A key change must be made in both.
 */
internal class CreditApplicationRequestSubmittedMoEngageEventLog(
    private val flow: String,
    private val installmentAmount: String,
    private val numberOfInstallments: String,
    private val amount: String
) : (FieldBuilder) -> Unit {
    override fun invoke(fieldBuilder: FieldBuilder) {
        with(fieldBuilder) {
            putEntry(entry("credit_application_request_submitted_flow", flow))
            putEntry(entry("credit_application_request_submitted_installment_amount", installmentAmount))
            putEntry(entry("credit_application_request_submitted_number_of_installments", numberOfInstallments))
            putEntry(entry("credit_application_request_submitted_amount", amount))
        }
    }
}
