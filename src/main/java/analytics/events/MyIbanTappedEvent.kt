/*
 * Emits an IBAN tap event that carries only a date.
 */
package analytics.events

class MyIbanTappedEvent : AnalyticsEvent("My IBAN Tapped") {
    override val properties get() = mapOf("date_my_iban_tapped" to EventDate())
}
