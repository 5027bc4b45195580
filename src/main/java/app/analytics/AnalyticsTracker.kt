package app.analytics

import android.content.Context
import com.moengage.core.analytics.MoEAnalyticsHelper

/**
 * What the MoEngage logger works with: the application context, and user attributes set by name.
 */
class AnalyticsTracker(val context: Context) {
    fun setUserAttribute(value: Any, name: String) {
        MoEAnalyticsHelper.setUserAttribute(context, name, value)
    }
}
