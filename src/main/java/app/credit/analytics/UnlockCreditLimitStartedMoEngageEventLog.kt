/*
 * MoEngage-side fields for a started unlock: stores source under the started_flow key and appends
 * the Started status. It takes no expired flag.
 */
package app.credit.analytics

import analytics4.Status2 as Status
import app.form.field.FieldBuilder
import app.form.field.stringValue
import app.form.field.appendStatus

internal class UnlockCreditLimitStartedMoEngageEventLog(private val source: String) : (FieldBuilder) -> Unit {
    override fun invoke(fieldBuilder: FieldBuilder) {
        with(fieldBuilder) {
            putEntry(stringValue("unlock_credit_limit_started_flow", source))
            appendStatus(Status.Started)
        }
    }
}
