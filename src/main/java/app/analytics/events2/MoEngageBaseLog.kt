/*
 * Adds one eventLog() result, built without a block, to the FormField's events.
 */
package app.analytics.events2

import app.form.field.FormField

val MoEngageBaseLog: (FormField) -> Unit = { state: FormField ->
    val field = state.eventLog()
    state.events.add(field)
}
