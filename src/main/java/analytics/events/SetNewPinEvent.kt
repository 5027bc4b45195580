/*
 * Reports a PIN change with a fresh date, the screen it came from and the status text.
 */
package analytics.events

class SetNewPinEvent(private val screenFrom: PinEntryStep, private val status: ResultStatus): AnalyticsEvent("Set New PIN") {

    override val properties: Map<String, Any>
        get() = mapOf(
            "date_set_new_PIN" to EventDate(),
            "set_new_PIN_screen" to screenFrom.value,
            "set_new_PIN_status" to status.getValue()
        )
}
