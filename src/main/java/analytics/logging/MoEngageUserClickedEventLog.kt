/*
 * When applied to a FieldBuilder, puts one date-time entry named user_clicked_on that holds the
 * builder's dateTime; MoEngageUserClickedLogAction passes this object as eventLog's block.
 */
package analytics.logging

import app.form.field.FieldBuilder
import app.form.field.dateTimeValue

internal object MoEngageUserClickedEventLog : (FieldBuilder) -> Unit {
    override fun invoke(builder: FieldBuilder) {
        with(builder) {
            putEntry(dateTimeValue(name = "user_clicked_on",
                value = builder.dateTime))
        }
    }
}
