/*
 * Turns a pre-auth info result into PreAuthInfo: an error passes through unchanged as Left, and a
 * successful response has its consents split by isRequired so that the mandatory and optional
 * flags and the selected ids can be derived in one pass.
 */
package app.consents

import com.galnobex.marketing_consents.data.network.contract.PreAuthInfoResponse
import app.either2.Either
import errors.AccountErrorSource
import errors.ApiError

class PreAuthInfoMapper : (Either<ApiError<AccountErrorSource>, PreAuthInfoResponse>) -> Either<ApiError<AccountErrorSource>, PreAuthInfo> {
  override fun invoke(
    preAuthInfoResponse: Either<ApiError<AccountErrorSource>, PreAuthInfoResponse>
  ): Either<ApiError<AccountErrorSource>, PreAuthInfo> {
    return when (preAuthInfoResponse) {
      is Either.Left -> preAuthInfoResponse
      is Either.Right -> {
        val consents = preAuthInfoResponse.value.consents
        val selectedConsents = consents.filter { it.selected }
        // The map gets a key only for groups that are present, so containsKey tells whether any
        // required or optional consent exists. For example, required A selected, required B not
        // selected and optional C selected give true→[A, B] and false→[C].
        val consentsByRequired = consents.groupBy { it.isRequired }

        // With no required consents this is false, not vacuously true; in the example, B makes it
        // false.
        val allMandatoryConsentsSelected = consentsByRequired[true]?.all { it.selected } ?: false
        val hasMandatoryConsents = consentsByRequired.containsKey(true)
        val hasOptionalConsents = consentsByRequired.containsKey(false)
        // True in the example because C is selected; an empty list gives false here and for all
        // the other flags.
        val hasAcceptedAnyOptionalConsents = consentsByRequired[false]?.any { it.selected } ?: false

        // Ids keep the response order; the example yields [A, C].
        val selectedConsentIds = selectedConsents.map { it.id }

        Either.Right(
          PreAuthInfo(
            accountState = preAuthInfoResponse.value.state,
            kycVerified = preAuthInfoResponse.value.kycVerified,
            consents = preAuthInfoResponse.value.consents,
            areAllMandatoryConsentsSelected = allMandatoryConsentsSelected,
            hasMandatoryConsents = hasMandatoryConsents,
            hasOptionalConsents = hasOptionalConsents,
            hasAcceptedAnyOptionalConsents = hasAcceptedAnyOptionalConsents,
            selectedConsentIds = selectedConsentIds,
          )
        )
      }
    }
  }
}
