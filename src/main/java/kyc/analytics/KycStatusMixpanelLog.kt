/*
 * Records a KYC status on a StateTracker as a rule keyed by the log name and as a status
 * annotation. It adds failure counters only for VERIFICATION_FAILED.
 */
package kyc.analytics

import app.either2.Either
import app.tracking.StateTracker
import app.tracking.createRecord
import app.tracking.firstTime
import app.tracking.lastTime
import com.galnobex.kyc.data.network.contract.KYCStatus

class KycStatusMixpanelLog(private val status: KYCStatus) :
    (StateTracker) -> Unit {
    override fun invoke(tracker: StateTracker) {
        // Requires logName to be an Either.Right holding a String; any other shape makes these
        // casts throw.
        val name = (tracker.logName as Either.Right<*>).value as String
        tracker.rules += createRecord(status, name, false)
        tracker.annotations += tracker.createFromLogName(
            value = status,
            overwriteIfExist = false,
        )
        // Expired or not-verified statuses do not update the unsuccessful counters.
        if (status == KYCStatus.VERIFICATION_FAILED) {
            tracker.annotations += tracker.createIncremental(
                "KYC Verification Unsuccessful Count",
            )
            tracker.annotations += tracker.firstTime(
                "First Time KYC Unsuccessful",
            )
            tracker.annotations += tracker.lastTime(
                "Last Time KYC Unsuccessful",
            )
        }
    }
}
