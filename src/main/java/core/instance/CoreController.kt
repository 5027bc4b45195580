package core.instance

import android.content.Context
import core.properties.PropertiesBuilder
import model.SdkInstance
import push.PushController

/** The SDK's controller for one instance; SdkComponentProvider keeps one per app id. */
class CoreController(val sdkInstance: SdkInstance) {
    val pushController = lazy { PushController() }

    /** Events tracked for this instance, oldest first, by name with their attributes. */
    val trackedEvents = mutableListOf<Pair<String, PropertiesBuilder>>()

    fun trackEvent(context: Context, name: String, properties: PropertiesBuilder) {
        trackedEvents.add(name to properties)
    }
}
