package app.credit.analytics

import app.form.field.FormField as MoEngageBuilder

/**
 * Adds an event log with default values to a MoEngage log.
 */
val MoEngageDefaultLog: MoEngageBuilder.() -> Unit = {
    events.add(eventLog())
}
