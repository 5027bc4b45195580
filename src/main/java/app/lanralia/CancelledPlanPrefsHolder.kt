/*
 * Holds the unhandled-event store that CancelledPlanCompletable uses on subscribe.
 */
package app.lanralia

import app.cancelledplan.UnhandledEventStore

class CancelledPlanPrefsHolder(
    val cancelledFreePaidPlanPrefsManager: UnhandledEventStore,
)
