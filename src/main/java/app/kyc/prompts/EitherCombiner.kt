/*
 * Combines an enabled flag and a KYC record, each wrapped in an Either, into one Either of a
 * Boolean, using KycVerifiedCheck to merge the two right-hand values.
 */
package app.kyc.prompts

import app.either2.Either
import app.either2.zipWith
import com.galnobex.kyc.data.network.contract.KYCInfo
import errors.AccountErrorSource
import result.ApiResult

/**
 * Works as a plain function value, so callers can pass an instance straight to combining operators
 * such as G in VignetteShownCheck.
 */
internal class EitherCombiner : (
  Either<ApiResult<AccountErrorSource>, Boolean>,
  Either<ApiResult<AccountErrorSource>, KYCInfo>
) -> Either<ApiResult<AccountErrorSource>, Boolean> {
  override fun invoke(
    isEnabledEither: Either<ApiResult<AccountErrorSource>, Boolean>,
    kycInfoEither: Either<ApiResult<AccountErrorSource>, KYCInfo>
  ): Either<ApiResult<AccountErrorSource>, Boolean> {
    // KycVerifiedCheck supplies the rule applied to the two values when zipWith pairs them.
    return isEnabledEither.zipWith(kycInfoEither, KycVerifiedCheck())
  }
}
