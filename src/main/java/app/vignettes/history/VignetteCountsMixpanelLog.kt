/*
 * Adds the counts as options to the tracker's annotations: three integer options always, plus the
 * soonest end date only when it is non-null, so three or four options in all. Every option is
 * created with overwriteIfExist false.
 */
package app.vignettes.history

import app.tracking.StateTracker
import java.time.LocalDateTime

class VignetteCountsMixpanelLog(
    private val activeCount: Int,
    private val boughtCount: Int,
    private val vehicleCount: Int,
    private val soonestEndDate: LocalDateTime?
) : (StateTracker) -> Unit {
    override fun invoke(to: StateTracker) = with(to) {
        val option = to.createOption(
            name = "Number of Active Vignettes",
            value = activeCount,
            overwriteIfExist = false
        )
        val options = annotations
        options.add(option)
        options.add(to.createOption("Number of Vignettes Bought", boughtCount, false))
        options.add(to.createOption("Number of Vehicles Ever Bought Vignette For", vehicleCount, false))
        // Copying the property to a local lets the null check smart-cast it.
        val endDate = soonestEndDate
        if (endDate != null) {
            options.add(to.createOption("Active Vignettes Soonest End Date", endDate, false))
        }
    }
}
