/*
 * Event property that pairs the prompt-shown name with a new EventDate, created again on every
 * read of value.
 */
package analytics.vignette

import analytics.events.EventDate
import analytics.events.EventProperty

class BuyVignettePromptShown : EventProperty {
    override val value: Pair<String, EventDate>
        get() = "Buy Vignette Prompt Shown" to EventDate()
}
