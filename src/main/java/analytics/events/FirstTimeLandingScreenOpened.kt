package analytics.events

/**
 * When the landing screen was first opened.
 */
class FirstTimeLandingScreenOpened : EventProperty {
    override val value: Pair<String, EventDate>
        get() = "First Time Landing Screen Opened" to EventDate()
}
