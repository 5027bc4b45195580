package app.analytics2

import app.form.field.FieldBuilder

/**
 * MoEngage counterpart of RateUsEventLog, writing the same date key.
 */
val RateUsMoEngageEventLog: FieldBuilder.() -> Unit =
    {
        add(dateTimeValue("date_rate_us_tapped", getDateTime()))
    }
