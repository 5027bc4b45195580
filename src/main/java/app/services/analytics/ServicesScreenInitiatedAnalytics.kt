/*
 * Adds one entry to an EventLog holding an event log that records the services list with an
 * Initiated status, plus a count annotation for the services screen. The list is fixed at
 * construction, so every call on one instance records the same services.
 */
package app.services.analytics

import analytics4.EventLog
import analytics4.Status2 as Status
import app.tracking.appendState
import app.tracking.countOf
import app.tracking.buildFromLogName as createEntry

class ServicesScreenInitiatedAnalytics(
  private val services: List<String>,
): (EventLog) -> Unit {

	override operator fun invoke(builder: EventLog) {
		builder.entries.add(
			builder.createEntry {
				items.add(
					eventLog {
						// Records the constructor's services list, then marks this option's status
						// as Initiated.
						putEntry(newEntry("services_screen_initiated_state", services))
						appendState(Status.Initiated)
					}
				)
				// The count annotation is added to the same entry that holds the event log.
				annotations.add(countOf("Services Screen Initiated Count"))
			}
		)
	}
}
