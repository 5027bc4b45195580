package app.analytics2

import app.tracking.StateTracker
import mixpanel.firstTime
import mixpanel.lastTime

/**
 * Same items as PersonalDetailsMixpanelLog, but with the rule added first.
 */
val MyPlanMixpanelLog: StateTracker.() -> Unit =
    {
        rules += eventLog(block = MyPlanEventLog)
        items += createOption()
        items += firstTime(null)
        items += lastTime(null)
    }
