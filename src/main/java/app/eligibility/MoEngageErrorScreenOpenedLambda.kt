package app.eligibility

import app.form.field.FieldBuilder

/**
 * MoEngage stamps the opening time as a date property.
 */
internal val MoEngageErrorScreenOpenedLambda: FieldBuilder.() -> Unit = {
    add(createDateProperty("date_eligibility_check_error_screen_opened", currentDateAndTime()))
}
