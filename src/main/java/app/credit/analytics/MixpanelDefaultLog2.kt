package app.credit.analytics

import app.tracking.StateTracker as MixpanelLogBuilder

/**
 * Adds an event log with default values to a Mixpanel log.
 */
val MixpanelDefaultLog: MixpanelLogBuilder.() -> Unit = {
    items.add(eventLog())
}
