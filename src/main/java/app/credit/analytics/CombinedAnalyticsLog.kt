package app.credit.analytics

import analytics4.EventLog
import app.form.field.moEngageLog
import app.tracking.mixpanelLog

/**
 * Registers the Mixpanel logger, then the MoEngage one, each with its default event.
 */
internal val COMBINED_ANALYTICS_LOG: (EventLog) -> Unit = {
    val mixpanel = it.mixpanelLog(MIXPANEL_DEFAULT_LOG)

    it.loggers.add(mixpanel)
    it.loggers.add(it.moEngageLog(MOENGAGE_DEFAULT_LOG))
}
