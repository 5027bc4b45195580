package app.payments.cards

/**
 * cardToken is stored as given and is never checked against any card's token.
 */
internal data class SupportedPushProvisionProvidersEntity(val cardToken: String, val pushProvisionProvider: String)
