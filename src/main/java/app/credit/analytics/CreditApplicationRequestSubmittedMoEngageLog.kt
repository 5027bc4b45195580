/*
 * Adds one MoEngage event to a FormField's events. It builds a
 * CreditApplicationRequestSubmittedMoEngageEventLog from its four values and passes it as the
 * eventLog block, so that class decides which fields are written.
 */
package app.credit.analytics

import app.form.field.FormField

internal class CreditApplicationRequestSubmittedMoEngageLog(
    private val flow: String,
    private val installmentAmount: String?,
    private val numberOfInstallments: String,
    private val amount: String?
) : (FormField) -> Unit {
    override fun invoke(payload: FormField) {
        val creditApplicationRequestSubmitted = CreditApplicationRequestSubmittedMoEngageEventLog(
            flow = flow,
            installmentAmount = installmentAmount,
            numberOfInstallments = numberOfInstallments,
            amount = amount
        )
        with(payload) {
            val event = eventLog(block = creditApplicationRequestSubmitted)
            events.add(event)
        }
    }
}
