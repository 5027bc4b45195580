package app.analytics2

import app.tracking.StateTracker
import mixpanel.firstTime
import mixpanel.lastTime

/**
 * Same rule and items as the other tap logs, in a different order.
 */
val RateUsMixpanelLog: StateTracker.() -> Unit =
    {
        rules += eventLog(block = RateUsEventLog)
        items += firstTime(null)
        items += lastTime(null)
        items += createOption()
    }
