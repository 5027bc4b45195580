/*
 * Pairs the Wallet Currency key with the given currency text, with no date.
 */
package analytics.events

class WalletCurrencyProperty(private val walletCurrency: String): EventProperty {
    override val value: Pair<String, String>
        get() = "Wallet Currency" to walletCurrency
}
