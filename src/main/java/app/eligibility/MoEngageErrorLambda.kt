package app.eligibility

import app.form.field.FormField

/**
 * Adds one event stamped with the screen-opened date, then a named eligibility_check_error event.
 */
internal val MoEngageErrorLambda: FormField.() -> Unit = {
    events.add(eventLog(block = MoEngageErrorScreenOpenedLambda))
    events.add(eventLog("eligibility_check_error"))
}
