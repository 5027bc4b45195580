/*
 * Fills a StateTracker for the error case: an item stamped with the screen-opened date, a record
 * at the current timestamp, a try-again counter and a named error item.
 */
package app.eligibility

import app.tracking.StateTracker
import app.tracking.createRecord

internal val MixpanelErrorScreenLambda: StateTracker.() -> Unit = {
    items.add(eventLog(block = MixpanelErrorScreenOpenedLambda))
    rules.add(createRecord(getTimestamp(), "Eligibility Check Error", false))
    annotations.add(createIncremental("Eligibility Check Error Try Again Tapped Count"))
    items.add(eventLog("eligibility_check_error"))
}
