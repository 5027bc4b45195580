/*
 * Fills a MoEngage FieldBuilder with the submitted-request fields. The two non-null fields go
 * through putEntry and stringValue. The two nullable ones are written straight into entries as a
 * FieldEntry that wraps a MoEngageStringValue when the value is set and null otherwise.
 */
package app.credit.analytics

import analytics.moengage.event.FieldEntry
import analytics.moengage.event.FieldValue
import app.form.field.FieldBuilder
import app.form.field.stringValue

internal class CreditApplicationRequestSubmittedMoEngageEventLog(
    private val flow: String,
    private val installmentAmount: String?,
    private val numberOfInstallments: String,
    private val amount: String?
) : (FieldBuilder) -> Unit {
    override fun invoke(fieldBuilder: FieldBuilder) {
        with(fieldBuilder) {
            putEntry(stringValue("credit_application_request_submitted_flow", flow))
            // A null installmentAmount still stores this key, holding FieldEntry(null); amount
            // below behaves the same way.
            entries["credit_application_request_submitted_installment_amount"] = FieldEntry(installmentAmount?.let { FieldValue.MoEngageStringValue(it) })
            putEntry(stringValue("credit_application_request_submitted_number_of_installments", numberOfInstallments))
            entries["credit_application_request_submitted_amount"] = FieldEntry(amount?.let { FieldValue.MoEngageStringValue(it) })
        }
    }
}
