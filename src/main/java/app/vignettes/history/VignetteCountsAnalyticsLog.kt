/*
 * Records the vignette counts and soonest end date as two entries on the given log, in order: one
 * from buildWithInitialState with VignetteCountsMixpanelLog, then one from createFromSource with
 * VignetteCountsMoEngageLog. Both get the same four values, so the two entries describe one
 * snapshot, and a null end date is passed to each as is.
 */
package app.vignettes.history

import analytics4.EventLog
import app.form.field.createFromSource
import app.tracking.buildWithInitialState
import java.time.LocalDateTime

class VignetteCountsAnalyticsLog(
    private val activeCount: Int,
    private val boughtCount: Int,
    private val vehicleCount: Int,
    private val soonestEndDate: LocalDateTime?
) : (EventLog) -> Unit {
    override fun invoke(log: EventLog) {
        log.add(log.buildWithInitialState(
            VignetteCountsMixpanelLog(
                activeCount = activeCount,
                boughtCount = boughtCount,
                vehicleCount = vehicleCount,
                soonestEndDate = soonestEndDate
            )
        ))
        log.add(log.createFromSource(
            VignetteCountsMoEngageLog(
                activeCount = activeCount,
                boughtCount = boughtCount,
                vehicleCount = vehicleCount,
                soonestEndDate = soonestEndDate
            )
        ))
    }
}
