/*
 * Receiver block that stores the builder's date-time under the rate-us-tapped key.
 */
package app.analytics2

import app.form.field.FieldBuilder
import app.form.field.dateTimeValue

val RateUsMoEngageEventLog: FieldBuilder.() -> Unit =
    {
        putEntry(dateTimeValue("date_rate_us_tapped", dateTime))
    }
