/*
 * Adds the counts to the field's pendingChanges as three intField entries, plus a dateTimeField
 * for the soonest end date only when it is non-null, giving three or four changes. Field names
 * match those in VignetteCountsMixpanelLog.
 */
package app.vignettes.history

import app.form.field.FormField
import java.time.LocalDateTime
import app.form.field.dateTimeField
import app.form.field.intField

class VignetteCountsMoEngageLog(
    private val activeCount: Int,
    private val boughtCount: Int,
    private val vehicleCount: Int,
    private val soonestEndDate: LocalDateTime?
) : (FormField) -> Unit {
    override fun invoke(to: FormField) = with(to) {
        val countField = to.intField(
            name = "Number of Active Vignettes",
            value = activeCount
        )
        val changes = pendingChanges
        changes.add(countField)
        changes.add(to.intField("Number of Vignettes Bought", boughtCount))
        changes.add(to.intField("Number of Vehicles Ever Bought Vignette For", vehicleCount))
        // Copying the property to a local lets the null check smart-cast it.
        val endDate = soonestEndDate
        if (endDate != null) {
            changes.add(to.dateTimeField("Active Vignettes Soonest End Date", endDate))
        }
    }
}
