/*
 * Adds one eventLog, built with no block, to a FormField's events.
 */
package app.credit.analytics

import app.form.field.FormField

internal val MOENGAGE_DEFAULT_LOG: (FormField) -> Unit = {
    with(it) {
        val event = eventLog()
        events.add(event)
    }
}
