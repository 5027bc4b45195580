package app.credit.analytics

import mixpanellog.MixpanelLogBuilder

/**
 * Adds an event log with default values to a Mixpanel log.
 */
val MixpanelDefaultLog: MixpanelLogBuilder.() -> Unit = {
    events.add(eventLog())
}
