/*
 * Pairs a card entity with the push provisioning providers stored under its token.
 */
package app.payments.cards

data class PaymentCard(val card: PaymentCardEntity, val supportedPushProvisionProviders: List<SupportedPushProvisionProviderEntity>)
