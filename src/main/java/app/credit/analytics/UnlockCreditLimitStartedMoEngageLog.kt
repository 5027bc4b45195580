/*
 * Adds to a FormField's events one eventLog filled by UnlockCreditLimitStartedMoEngageEventLog.
 * Only source is passed, so no expired value is written on this side.
 */
package app.credit.analytics

import app.form.field.FormField

internal class UnlockCreditLimitStartedMoEngageLog(
    private val source: String
) : (FormField) -> Unit {
    override fun invoke(payload: FormField) {
        with(payload) {
            val unlockCreditLimitStarted = eventLog(block = UnlockCreditLimitStartedMoEngageEventLog(source))
            events.add(unlockCreditLimitStarted)
        }
    }
}
