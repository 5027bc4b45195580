/*
 * Records the additional-consents analytics event, then posts a Unit event on
 * mutableOpenAdditionalConsents. The logging always happens before the event is emitted.
 */
package more.details.ui

import app.analytics2.AdditionalConsentsAnalyticsLog
import analyticslog.setLog
import app.livedata.ConversionUtils

    internal class TrackAndOpenAdditionalConsentsAction(private val viewModel: MoreDetailsViewModel) : () -> Unit {
        override fun invoke() {
            viewModel.analyticsLogger.log(AdditionalConsentsAnalyticsLog.setLog())
            ConversionUtils.setUnitValue(viewModel.mutableOpenAdditionalConsents)
        }
    }
