/*
 * Adds a single default eventLog item to a StateTracker.
 */
package app.eligibility

import app.tracking.StateTracker

internal val MixpanelDefaultEventLambda: StateTracker.() -> Unit = {
    items.add(eventLog())
}
