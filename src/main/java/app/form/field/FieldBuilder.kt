/*
 * Collects one analytics event's name, flat properties and list properties before a factory turns
 * them into an event log. A caller's block stores values through putEntry, the value helpers and
 * appendStatus. createRecord or FormField.eventLog then reads label, entries, extras and required.
 */
package app.form.field

import analytics4.Fluent
import analytics4.Status2
import analytics4.name
import analytics.moengage.event.FieldEntry
import analytics.moengage.event.FieldValue
import java.time.LocalDateTime

class FieldBuilder(
    name: String,
    dateTimeLazy: Lazy<LocalDateTime>,
) : Fluent<FieldValue, FieldBuilder>, FieldHolder<FieldBuilder>
{
    internal var label: String = name
    /**
     * This never changes, so every event built here is marked interactive.
     */
    internal val required: Boolean = true
    internal val extras = LinkedHashMap<String, List<FieldEntry>>()
    internal val entries = LinkedHashMap<String, FieldEntry>()

    /**
     * This is read lazily, so the clock is consulted only on first access and the value then stays
     * fixed.
     */
    val dateTime: LocalDateTime by dateTimeLazy

    fun putEntry(pair: Pair<String, FieldValue>) {
        entries[pair.first] = FieldEntry(pair.second)
    }
}

fun FieldBuilder.stringValue(name: String, value: String): Pair<String, FieldValue> {
    return Pair(name, FieldValue.MoEngageStringValue(value))
}

fun FieldBuilder.dateTimeValue(
    name: String, value: LocalDateTime
): Pair<String, FieldValue.DateTimeValue> {
    return Pair(name, FieldValue.DateTimeValue(value))
}

/**
 * Adds the status to the event name, e.g. "Unlock Credit Limit" becomes "Unlock Credit Limit Started".
 */
fun FieldBuilder.appendStatus(status: Status2) {
    label = "$label ${status.name}"
}
