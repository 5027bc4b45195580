/*
 * Reports a denied phone permission pop-up with a fresh date, the never-ask flag and a sign-up
 * flag.
 */
package analytics.events

class PhonePermissionPopUpDeniedEvent(private val neverAskChecked: Boolean) : AnalyticsEvent("Phone Permission Pop Up Denied") {
    /**
     * Fixed at true, so every instance reports the sign-up flow.
     */
    private val signUpFlow = true

    override val properties: Map<String, Any>
        get() = mapOf(
            "date_phone_permission_pop_up_denied" to EventDate(),
            "phone_permission_never_ask_checked" to neverAskChecked,
            "phone_permission_pop_up_denied_sign_up_flow" to signUpFlow
        )
}
