package app.analytics2

import analytics.EventLog
import mixpanel.mixpanelEventLog
import moengage.moEngageEventLog

object AdditionalConsentsAnalyticsLog : (EventLog) -> Unit {

    override fun invoke(analyticsLog: EventLog) {
        analyticsLog.apply {
            // The same event name goes to both Mixpanel and MoEngage, so reports line up.
            events += mixpanelEventLog("Additional Consents Tapped", AdditionalConsentsMixpanelEvent)
            events += moEngageEventLog("Additional Consents Tapped", AdditionalConsentsMoEngageEvent)
        }
    }
}
