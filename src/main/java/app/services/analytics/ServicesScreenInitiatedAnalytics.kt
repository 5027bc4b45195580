package app.services.analytics

import analytics4.EventLog
import analytics4.Status2 as Status
import app.tracking.appendState
import app.tracking.countOf
import app.tracking.createEntry

class ServicesScreenInitiatedAnalytics(
  private val services: List<String>,
): (EventLog) -> Unit {

	override operator fun invoke(builder: EventLog) {
		builder.entries.add(
			builder.createEntry {
				options.add(
					createOption {
						// Records the constructor's services list, then marks this option's status
						// as Success.
						putEntry(buildStateEntry("services_screen_initiated_state", services))
						appendState(status = Status.Success)
					}
				)
				// The count goes into the same entry as the option.
				counts.add(countOf(name = "Services Screen Initiated Count"))
			}
		)
	}
}
