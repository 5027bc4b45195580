/*
 * Puts a "google_pay_screen_initiated_state" value made by stringValue on a FieldBuilder, using
 * the same GooglePayStateLabels text as GooglePayStateEventLog.
 */
package app.analytics.events2

import app.form.field.FieldBuilder
import app.gpay.migration.MigrationDestination
import app.form.field.stringValue

class GooglePayStateMoEngageEventLog(
    val state: MigrationDestination
) : (FieldBuilder) -> Unit {
    override fun invoke(data: FieldBuilder) {
        data.putEntry(
            data.stringValue("google_pay_screen_initiated_state",
                GooglePayStateLabels.label(state)
            )
        )
    }
}
