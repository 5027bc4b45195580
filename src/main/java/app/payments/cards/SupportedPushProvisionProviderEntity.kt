package app.payments.cards

/**
 * cardToken is stored as given and is never checked against any card's token.
 */
data class SupportedPushProvisionProviderEntity(@JvmField val cardToken: String, @JvmField val pushProvisionProvider: String)
