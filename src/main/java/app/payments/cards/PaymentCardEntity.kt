/*
 * Immutable card record whose token links it to its push provisioning providers. @JvmField exposes
 * each property to Java as a public field without getters.
 */
package app.payments.cards

data class PaymentCardEntity(
    @JvmField val token: String,
    @JvmField val maskedNumber: String?,
    @JvmField val cardHolderNames: String,
    @JvmField val type: String,
    @JvmField val status: String,
    @JvmField val nearExpirationDate: Boolean,
    @JvmField val paymentProcessor: String,
    @JvmField val cardPhotoUrl: String?,
    @JvmField val destroyable: Boolean,
    @JvmField val requiredUserState: String?,
    @JvmField val termsAndConditionsUrl: String?,
)
