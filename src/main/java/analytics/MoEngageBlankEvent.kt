package analytics

import app.form.field.FormField

internal object MoEngageBlankEvent : Function1<FormField, Unit> {
    override fun invoke(field: FormField) {
        // Appends the field's event log to its events, with no attributes added.
        val event = with(field) { eventLog() }
        field.events += event
    }
}
