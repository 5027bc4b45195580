/*
 * Adds a single default eventLog to a FormField's events.
 */
package app.eligibility

import app.form.field.FormField

internal val MoEngageDefaultEventLambda: FormField.() -> Unit = {
    events.add(eventLog())
}
