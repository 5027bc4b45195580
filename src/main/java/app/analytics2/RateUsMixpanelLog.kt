/*
 * Adds a nested event log filled by the rate-us block, then first-time, last-time and count
 * annotations, with null passed to both time annotations.
 */
package app.analytics2

import app.tracking.StateTracker
import app.tracking.countOf
import app.tracking.firstTime
import app.tracking.lastTime

val RateUsMixpanelLog: StateTracker.() -> Unit =
    {
        items += eventLog(block = RateUsEventLog)
        annotations += firstTime(null)
        annotations += lastTime(null)
        annotations += countOf()
    }
