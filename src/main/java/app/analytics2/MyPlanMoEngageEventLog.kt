package app.analytics2

import app.form.field.FieldBuilder

/**
 * MoEngage counterpart of MyPlanEventLog, writing the same date key.
 */
val MyPlanMoEngageEventLog: FieldBuilder.() -> Unit =
    {
        add(dateTimeValue("date_my_plan_tapped", getDateTime()))
    }
