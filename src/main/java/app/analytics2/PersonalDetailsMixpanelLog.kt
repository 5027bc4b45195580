package app.analytics2

import app.tracking.StateTracker
import mixpanel.firstTime
import mixpanel.lastTime

/**
 * Unlike the MoEngage side, this also adds option and first/last-time items.
 */
val PersonalDetailsMixpanelLog: StateTracker.() -> Unit =
    {
        items += createOption()
        items += firstTime(null)
        items += lastTime(null)
        rules += eventLog(block = PersonalDetailsEventLog)
    }
