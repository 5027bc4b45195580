/*
 * Adds to a FormField's events one eventLog whose block is
 * UnlockCreditLimitInitiatedMoEngageEventLog, built with the given source.
 */
package app.credit.analytics

import app.form.field.FormField

internal class UnlockCreditLimitInitiatedMoEngageLog(
    private val source: String
) : (FormField) -> Unit {
    override fun invoke(payload: FormField) {
        with(payload) {
            val unlockCreditLimitInitiated = eventLog(block = UnlockCreditLimitInitiatedMoEngageEventLog(source))
            events.add(unlockCreditLimitInitiated)
        }
    }
}
