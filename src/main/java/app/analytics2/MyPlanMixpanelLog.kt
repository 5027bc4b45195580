/*
 * Adds a nested event log filled by the my-plan block, then count, first-time and last-time
 * annotations, with null passed to both time annotations.
 */
package app.analytics2

import app.tracking.StateTracker
import app.tracking.countOf
import app.tracking.firstTime
import app.tracking.lastTime

val MyPlanMixpanelLog: StateTracker.() -> Unit =
    {
        items += eventLog(block = MyPlanEventLog)
        annotations += countOf()
        annotations += firstTime(null)
        annotations += lastTime(null)
    }
