/*
 * Wraps an unhandled-event store under the same property name as the holder.
 */
package app.lanralia

import app.cancelledplan.UnhandledEventStore

class CancelledPlanPrefsWrapper(
    val cancelledFreePaidPlanPrefsManager: UnhandledEventStore
)
