/*
 * Receiver block that stores the tracked state's creation time under the my-plan-tapped key.
 */
package app.analytics2

import app.tracking.TrackedState

val MyPlanEventLog: TrackedState.() -> Unit =
    {
        putEntry(newEntry("date_my_plan_tapped", createdAt))
    }
