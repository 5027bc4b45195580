// Stand-in for MoEngage's MoEAnalyticsHelper (MoEngage is not on the class path): the identity and
// tracked events only go to the log.
package com.moengage.core.analytics

import android.content.Context
import android.util.Log
import com.moengage.core.Properties

object MoEAnalyticsHelper {
    fun setUniqueId(context: Context, uniqueId: Any) {
        Log.d("MoEngage", "setUniqueId $uniqueId")
    }

    fun trackEvent(context: Context, eventName: String, properties: Properties) {
        Log.d("MoEngage", "trackEvent $eventName ${properties.attributes}")
    }
}
