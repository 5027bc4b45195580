/*
 * Reports wallet enablement completion, sending the PaymentOutcome's string value as status, with
 * a new EventDate.
 */
package analytics.events

internal class EnableWalletFinishedEvent(
    private val status: PaymentOutcome
) : AnalyticsEvent(name = "Enable Wallet Finished") {

    override val properties: Map<String, Any?> get() = mapOf(
        "date_wallet_enabled" to EventDate(),
        "enable_wallet_status" to status.value
    )
}
