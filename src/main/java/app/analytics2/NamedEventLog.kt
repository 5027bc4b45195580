/*
 * Field-builder callback that stores the builder's date-time under whatever key it was constructed
 * with, so one class serves any event name.
 */
package app.analytics2

import app.form.field.FieldBuilder
import app.form.field.dateTimeValue

class NamedEventLog(private val eventName: String) : (FieldBuilder) -> Unit {

    override fun invoke(eventLog: FieldBuilder) {
        eventLog.apply {
            putEntry(dateTimeValue(eventName, dateTime))
        }
    }
}
