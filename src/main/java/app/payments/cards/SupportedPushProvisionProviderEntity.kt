package app.payments.cards

/**
 * cardToken is stored as given and is never checked against any card's token.
 */
data class SupportedPushProvisionProviderEntity(val cardToken: String, val pushProvisionProvider: String)
