/*
 * Adds count, first-time and last-time annotations, with null passed to both time annotations,
 * then a nested event log filled by the personal-details block.
 */
package app.analytics2

import app.tracking.StateTracker
import app.tracking.countOf
import app.tracking.firstTime
import app.tracking.lastTime

val PersonalDetailsMixpanelLog: StateTracker.() -> Unit =
    {
        annotations += countOf()
        annotations += firstTime(null)
        annotations += lastTime(null)
        items += eventLog(block = PersonalDetailsEventLog)
    }
