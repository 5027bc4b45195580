package app.consents

import preauth.PreAuthRepository

/**
 * Keeps a PreAuthRepository from the preauth package as a public property.
 */
class PreAuthInfoUseCase(
  val marketingConsentsRepository: PreAuthRepository
)
