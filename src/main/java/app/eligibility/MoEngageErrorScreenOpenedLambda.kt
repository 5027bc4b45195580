/*
 * Puts the error-screen-opened date, taken from the builder's dateTime, into a FieldBuilder as a
 * date-time value.
 */
package app.eligibility

import app.form.field.FieldBuilder
import app.form.field.dateTimeValue

internal val MoEngageErrorScreenOpenedLambda: FieldBuilder.() -> Unit = {
    putEntry(dateTimeValue("date_eligibility_check_error_screen_opened", dateTime))
}
