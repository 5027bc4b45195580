/*
 * MoEngage-side fields for an initiated unlock: stores source as a string value under the
 * initiated_flow key, then appends the Initiated status through appendStatus.
 */
package app.credit.analytics

import analytics4.Status2 as Status
import app.form.field.FieldBuilder
import app.form.field.stringValue
import app.form.field.appendStatus

internal class UnlockCreditLimitInitiatedMoEngageEventLog(private val source: String) : (FieldBuilder) -> Unit {
    override fun invoke(fieldBuilder: FieldBuilder) {
        with(fieldBuilder) {
            putEntry(stringValue("unlock_credit_limit_initiated_flow", source))
            appendStatus(Status.Initiated)
        }
    }
}
