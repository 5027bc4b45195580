/*
 * Logs the MoreRateUs analytics event, then posts a Unit event on mutableOpenSubscriptionPlans, in
 * that order on every call.
 */
package more.details.ui

import app.analytics2.MoreRateUsAnalyticsLog
import analyticslog.setLog
import app.livedata.ConversionUtils

internal class TrackAndOpenPageAction(private val viewModel: MoreDetailsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.analyticsLogger.log(MoreRateUsAnalyticsLog.setLog())
        ConversionUtils.setUnitValue(viewModel.mutableOpenSubscriptionPlans)
    }
}
