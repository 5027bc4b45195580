/*
 * When applied to a FormField, calls its eventLog() without a block argument and appends the
 * returned entry to its events.
 */
package analytics.logging

import app.form.field.FormField

internal object MoEngageLogAction : (FormField) -> Unit {
    override fun invoke(formField: FormField) {
        val entry = with(formField) { eventLog() }
        formField.events.add(entry)
    }
}
