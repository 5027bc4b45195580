/*
 * Adds one event log to the form field, filled by a NamedEventLog keyed on
 * "date_personal_details_tapped".
 */
package app.analytics2

import app.form.field.FormField

val PersonalDetailsMoEngageLog: FormField.() -> Unit =
    {
        events += eventLog(block = NamedEventLog("date_personal_details_tapped"))
    }
