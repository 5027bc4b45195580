/*
 * Holds a MarketingConsentsRepository as a public property and declares no methods.
 */
package app.consents

class SubmitConsentsUseCase(
  val marketingConsentsRepository: MarketingConsentsRepository
)
