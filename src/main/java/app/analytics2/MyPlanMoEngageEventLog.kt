/*
 * Receiver block that stores the builder's date-time under the my-plan-tapped key.
 */
package app.analytics2

import app.form.field.FieldBuilder
import app.form.field.dateTimeValue

val MyPlanMoEngageEventLog: FieldBuilder.() -> Unit =
    {
        putEntry(dateTimeValue("date_my_plan_tapped", dateTime))
    }
