/*
 * Marks a started cash-out to IBAN with one timestamp property, rebuilt per read.
 */
package analytics.events

class CashOutToIbanStarted : AnalyticsEvent("Cash Out to IBAN Started") {
    override val properties get() = mapOf("date_cash_out_to_iban_started" to EventDate())
}
