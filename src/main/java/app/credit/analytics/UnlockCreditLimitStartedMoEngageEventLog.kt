package app.credit.analytics

import analytics4.Status
import app.form.field.FieldBuilder
import app.form.field.appendStatus

/**
 * Carries only the flow source and the Started status, with no expired entry.
 */
internal class UnlockCreditLimitStartedMoEngageEventLog(private val source: String) : (FieldBuilder) -> Unit {
    override fun invoke(fieldBuilder: FieldBuilder) {
        with(fieldBuilder) {
            putEntry(entry("unlock_credit_limit_started_flow", source))
            appendStatus(Status.Started)
        }
    }
}
