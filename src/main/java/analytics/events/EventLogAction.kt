package analytics.events

import analytics.moengage.event.FieldEntry
import analytics3.MoEngageEventLog
import app.form.field.FormField

/**
 * Adds the event to the MoEngage log under its name, each property as a MoEngage value.
 */
class EventLogAction(val event: AnalyticsEvent) : (FormField) -> Unit {
    override fun invoke(field: FormField) {
        val properties = event.properties.orEmpty().mapValues { FieldEntry(toPropertyValue(it.value)) }
        field.events.add(MoEngageEventLog(event.eventName, properties, emptyMap(), true))
    }
}
