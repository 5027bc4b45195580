/*
 * Enumerates eight payment providers, which PreferredProviderComparator and
 * ProviderOrderComparator both order.
 */
package payment.provider

enum class PaymentProvider {
    PHYRE,
    A1,
    VIVACOM,
    BACB,
    WUKI,
    SECUPAY,
    DESTREAM,
    UNIVERSAL;

    companion object
}
