/*
 * Abandoned sign-up/in event holding a timestamp, the entered phone and the privacy-opened date.
 */
package analytics.events

class SignUpInAbandoned(val enteredPhone: String?) : AnalyticsEvent("Sign Up/In Abandoned") {
    val privacyOpened: EventDate? = null

    /**
     * The map type is declared as Any? because its values mix dates, a nullable string and a
     * literal null entry.
     */
    override val properties: Map<String, Any?> get() {
        return mapOf(
            "date_sign_up/in_abandoned" to EventDate(),
            "sign_up/in_entered_phone" to enteredPhone,
            "sign_up/in_privacy_opened" to privacyOpened,
            "last_action_on_sign_up/in_screen" to null,
        )
    }
}
