package analytics

import app.form.field.FormField

internal object MoEngageBlankEventAlt : Function1<FormField, Unit> {
    override fun invoke(field: FormField) {
        // Same body as MoEngageBlankEvent: the field's event log goes into its events unchanged.
        val event = with(field) { eventLog() }
        field.events += event
    }
}
