/*
 * Logs the MyPlan analytics event, then emits a Unit event on mutableLogoutEvent, in that order on
 * every call.
 */
package more.details.ui

import app.analytics2.MyPlanAnalyticsLog
import analyticslog.setLog
import app.livedata.ConversionUtils

    internal class TrackAndOpenMyPlanAction(private val viewModel: MoreDetailsViewModel) : () -> Unit {
        override fun invoke() {
            viewModel.analyticsLogger.log(MyPlanAnalyticsLog.setLog())
            ConversionUtils.setUnitValue(viewModel.mutableLogoutEvent)
        }
    }
