/*
 * Puts a "google_pay_screen_initiated_state" entry on a TrackedState whose value is the
 * GooglePayStateLabels text; MigrationStepFive, for example, is reported as "Get Card".
 */
package app.analytics.events2

import app.gpay.migration.MigrationDestination
import app.tracking.TrackedState

class GooglePayStateEventLog(
    val state: MigrationDestination
) : (TrackedState) -> Unit {
    override fun invoke(data: TrackedState) {
        data.putEntry(
            data.newEntry(
                "google_pay_screen_initiated_state",
                GooglePayStateLabels.label(state)
            )
        )
    }
}
