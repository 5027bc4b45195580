/*
 * Logs which buy-vignette screen state is shown: "has vignettes" when hasVignettes is true,
 * otherwise "empty state". The same value goes into two entries, built from
 * BuyVignetteScreenMixpanelLog and BuyVignetteScreenMoEngageLog and appended to log.entries in
 * that order.
 */
package app.vignettes.history

import analytics4.EventLog
import app.form.field.createFromState
import app.tracking.buildFromLogName

class VignettesStateAnalytics(
    private val hasVignettes: Boolean
) : (EventLog) -> Unit {
    override fun invoke(log: EventLog) {
        val value = if (hasVignettes) "has vignettes" else "empty state"
        val mixpanelEntry = log.buildFromLogName(BuyVignetteScreenMixpanelLog(value))
        val entries = log.entries
        entries.add(mixpanelEntry)
        entries.add(log.createFromState(BuyVignetteScreenMoEngageLog(value)))
    }
}
