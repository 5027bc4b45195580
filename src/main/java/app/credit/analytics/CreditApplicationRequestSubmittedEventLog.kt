/*
 * Writes the four submitted-request fields into a TrackedState, each under its own
 * credit_application_request_submitted key. Installment amount and amount may be null and go to
 * newEntry unchanged, so newEntry decides how null is handled.
 * CreditApplicationRequestSubmittedMixpanelLog passes this class as its eventLog block.
 */
package app.credit.analytics

import app.tracking.TrackedState

internal class CreditApplicationRequestSubmittedEventLog(
    private val flow: String,
    private val installmentAmount: String?,
    private val numberOfInstallments: String,
    private val amount: String?
) : (TrackedState) -> Unit {
    override fun invoke(property: TrackedState) {
        with(property) {
            putEntry(newEntry("credit_application_request_submitted_flow", flow))
            putEntry(newEntry("credit_application_request_submitted_installment_amount", installmentAmount))
            putEntry(newEntry("credit_application_request_submitted_number_of_installments", numberOfInstallments))
            putEntry(newEntry("credit_application_request_submitted_amount", amount))
        }
    }
}
