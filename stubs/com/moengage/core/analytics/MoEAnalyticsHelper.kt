// Stand-in for MoEngage's MoEAnalyticsHelper (MoEngage is not on the class path): the identity, user
// attributes and tracked events are kept in memory and written to the log.
package com.moengage.core.analytics

import android.content.Context
import android.util.Log
import com.moengage.core.Properties

object MoEAnalyticsHelper {
    var uniqueId: Any? = null
        private set
    val userAttributes = LinkedHashMap<String, Any?>()
    val trackedEvents = mutableListOf<Pair<String, Properties>>()

    fun setUniqueId(context: Context, uniqueId: Any) {
        this.uniqueId = uniqueId
        Log.d("MoEngage", "setUniqueId $uniqueId")
    }

    fun setUserAttribute(context: Context, attributeName: String, attributeValue: Any) {
        userAttributes[attributeName] = attributeValue
        Log.d("MoEngage", "setUserAttribute $attributeName=$attributeValue")
    }

    fun trackEvent(context: Context, eventName: String, properties: Properties) {
        trackedEvents += eventName to properties
        Log.d("MoEngage", "trackEvent $eventName ${properties.attributes}")
    }
}
