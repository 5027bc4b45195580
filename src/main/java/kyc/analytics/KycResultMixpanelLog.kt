/*
 * Appends one event log to the tracker's items, and KycResultEventLog fills it from the stored
 * status.
 */
package kyc.analytics

import app.tracking.StateTracker
import com.galnobex.kyc.data.network.contract.KYCStatus

class KycResultMixpanelLog(private val status: KYCStatus) :
    (StateTracker) -> Unit {

    override fun invoke(tracker: StateTracker) {
        tracker.items += tracker.eventLog(block = KycResultEventLog(this@KycResultMixpanelLog.status))
    }
}
