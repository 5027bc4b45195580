/*
 * Appends the event log built by eventLog to a StateTracker's items.
 */
package app.services.analytics

import app.tracking.StateTracker

object MixpanelLogDefaultEvent: (StateTracker) -> Unit {
	override operator fun invoke(builder: StateTracker) {
		with(builder) {
			items.add(eventLog())
		}
	}
}
