/*
 * Turns a consents fetch result into a yes/no answer: an error passes through unchanged as Left,
 * and a successful response becomes Right(true) only when its consents list has at least one
 * entry.
 */
package app.consents

import com.galnobex.marketing_consents.data.network.contract.MarketingConsentsResponse
import app.either2.Either
import errors.AccountErrorSource
import errors.ApiError

class ConsentsPresenceMapper : (Either<ApiError<AccountErrorSource>, MarketingConsentsResponse>) -> Either<ApiError<AccountErrorSource>, Boolean> {
  override fun invoke(
    eitherResponse: Either<ApiError<AccountErrorSource>, MarketingConsentsResponse>
  ): Either<ApiError<AccountErrorSource>, Boolean> {
    return when (eitherResponse) {
      is Either.Left -> eitherResponse
      is Either.Right -> {
        // An empty consents list gives Right(false); a response with two consents gives
        // Right(true).
        val hasConsents = eitherResponse.value.consents.isNotEmpty()
        Either.Right(hasConsents)
      }
    }
  }
}
