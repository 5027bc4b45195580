package app.credit.analytics

import moengagelog.MoEngageBuilder

/**
 * Adds an event log with default values to a MoEngage log.
 */
val MoEngageDefaultLog: MoEngageBuilder.() -> Unit = {
    events.add(eventLog())
}
