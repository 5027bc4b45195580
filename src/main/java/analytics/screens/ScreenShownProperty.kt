package analytics.screens

import analytics.events.EventDate
import analytics.events.EventProperty

/** When that screen was last shown. */
class ScreenShownProperty : EventProperty {
    override val value: Pair<String, Any?>
        get() = "Last Time Screen Shown" to EventDate()
}
