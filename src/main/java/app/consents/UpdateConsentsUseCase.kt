/*
 * Holds a MarketingConsentsRepository as a public property and declares no methods.
 */
package app.consents

class UpdateConsentsUseCase(
  val marketingConsentsRepository: MarketingConsentsRepository
)
