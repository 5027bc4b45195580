/*
 * Emits a wallet-enablement start event that carries only a date.
 */
package analytics.events

class EnableWalletStartedEvent : AnalyticsEvent("Enable Wallet Started") {
    override val properties get() = mapOf("date_wallet_enablement_started" to EventDate())
}
