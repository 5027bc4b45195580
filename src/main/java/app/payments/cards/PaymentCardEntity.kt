package app.payments.cards

/**
 * The token is the only key the store uses to load, replace or delete a card.
 */
data class PaymentCardEntity(
    val token: String,
    val maskedNumber: String?,
    val cardHolderNames: String,
    val type: String,
    val status: String,
    val nearExpirationDate: Boolean,
    val paymentProcessor: String,
    val cardPhotoUrl: String?,
    val isDestroyable: Boolean,
    val requiredUserState: String?,
    val termsAndConditionsUrl: String?,
)
