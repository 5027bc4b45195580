/*
 * Reports abandonment of wallet enablement: each PIN-entry step is carried as an optional
 * EventDate, alongside a count of back-button taps. Any step left null is sent with a null value
 * under its key.
 */
package analytics.events

internal class EnableWalletAbandonedEvent(
    private val pinSet: EventDate?,
    private val pinNumericalOrder: EventDate?,
    private val identicalDigitsEntered: EventDate?,
    private val pinRepeated: EventDate?,
    private val pinsNotMatched: EventDate?,
    private val backButtonTappedCount: Int
) : AnalyticsEvent(name = "Enable Wallet Abandoned") {

    /**
     * Never assigned, so enable_wallet_currency_selected is always sent as null.
     */
    private val currencySelected: EventDate? = null

    /**
     * Rebuilt on each read, so the abandonment EventDate is new every time while the step dates
     * stay as constructed.
     */
    override val properties: Map<String, Any?> get() = mapOf(
        "date_wallet_enablement_abandoned" to EventDate(),
        "enable_wallet_currency_selected" to currencySelected,
        "enable_wallet_pin_set" to pinSet,
        "enable_wallet_pin_digits_in_numerical_order_entered" to pinNumericalOrder,
        "enable_wallet_pin_identical_digits_entered" to identicalDigitsEntered,
        "enable_wallet_pin_repeated" to pinRepeated,
        "enable_wallet_pins_not_matched" to pinsNotMatched,
        "enable_wallet_back_button_tapped_count" to backButtonTappedCount
    )
}
