/*
 * When applied to a FormField, calls eventLog with MoEngageUserClickedEventLog as the block, so
 * the entry gains a user_clicked_on date-time, then appends that entry to events.
 */
package analytics.logging

import app.form.field.FormField

internal object MoEngageUserClickedLogAction : (FormField) -> Unit {
    override  fun invoke(composer: FormField) {
        val entry = with(composer) { eventLog(block = MoEngageUserClickedEventLog) }
        composer.events.add(entry)
    }
}
