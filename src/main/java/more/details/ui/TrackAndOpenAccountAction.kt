/*
 * Logs the account analytics event first, then fires a Unit event on mutableOpenPersonalDetails,
 * so the log is recorded before the event is emitted.
 */
package more.details.ui

import app.analytics2.MoreAccountAnalyticsLog
import analyticslog.setLog
import app.livedata.ConversionUtils

    internal class TrackAndOpenAccountAction(private val viewModel: MoreDetailsViewModel) : () -> Unit {
        override fun invoke() {
            viewModel.analyticsLogger.log(MoreAccountAnalyticsLog.setLog())
            ConversionUtils.setUnitValue(viewModel.mutableOpenPersonalDetails)
        }
    }
