package app.consents

import app.consents.MarketingConsentsRepository as PreAuthRepository

/**
 * Keeps the consents repository (which also answers the pre-auth info) as a public property.
 */
class PreAuthInfoUseCase(
  val marketingConsentsRepository: PreAuthRepository
)
