package app.eligibility

import app.tracking.StateTracker
import app.tracking.createRecord

/**
 * One open of the error screen adds an event, a record, a counter increment and a named event.
 */
internal val MixpanelErrorScreenLambda: StateTracker.() -> Unit = {
    events.add(eventLog(block = MixpanelErrorScreenOpenedLambda))
    records.add(createRecord(recorder(), "Eligibility Check Error", false))
    profileUpdates.add(incrementLog("Eligibility Check Error Try Again Tapped Count"))
    events.add(eventLog("eligibility_check_error"))
}
