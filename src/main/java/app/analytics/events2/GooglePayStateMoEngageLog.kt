/*
 * Calls eventLog on the FormField with GooglePayStateMoEngageEventLog as the block, then adds the
 * result to events.
 */
package app.analytics.events2

import app.form.field.FormField
import app.gpay.migration.MigrationDestination

class GooglePayStateMoEngageLog(
    val state: MigrationDestination
) : (FormField) -> Unit {
    override fun invoke(data: FormField) {
        val request = data.eventLog(block = GooglePayStateMoEngageEventLog(state))
        data.events.add(request)
    }
}
