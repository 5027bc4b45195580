/*
 * Pairs the promo code property name with the redeemed code string, not a date.
 */
package analytics.events

internal class PromoCodeRedeemed(private val promoCode: String) : EventProperty {
    override val value: Pair<String, String>
        get() = "Promo Code Redeemed" to promoCode
}
