package consentevents

import analytics.events.AnalyticsEvent
import analytics.events.EventProperty

/** A marketing consent as the user left it: the property is named after the consent's code. */
class ConsentSelectionEvent(private val code: String?, private val selected: Boolean) : EventProperty {
    override val value: Pair<String, Any?>
        get() = "Marketing Consent ${code.orEmpty()}" to selected
}

/** The consents screen's choices (code to selected) when saved, continued from or abandoned. */
class ConsentsSavedEvent(consents: Map<String, Boolean>) : AnalyticsEvent("Marketing Consents Saved", consents)

class ConsentsContinueEvent(consents: Map<String, Boolean>) : AnalyticsEvent("Marketing Consents Continue", consents)

class ConsentsAbandonedEvent(consents: Map<String, Boolean>) : AnalyticsEvent("Marketing Consents Abandoned", consents)
