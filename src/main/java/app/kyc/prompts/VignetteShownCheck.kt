/*
 * Turns the stored "vignette prompt shown" flag into the final eligibility result. A Left is
 * passed through, and a flag of true gives false at once. Only when the flag is false are the
 * enabled use case and the default KYC info read and merged by EitherCombiner.
 */
package app.kyc.prompts

import app.either2.Either
import reactive.toEither
import dj0.t_2
import errors.AccountErrorSource
import kyc2.KycInfoUseCase
import oj0.x0_2
import result.ApiResult
import landetro.IsVelreNixEnabledUseCase

/**
 * Holds the two use cases so they are queried only on the branch that needs them.
 */
class VignetteShownCheck(
  private val isVelreNixEnabledUseCase: IsVelreNixEnabledUseCase,
  private val kycStatusUseCase: KycInfoUseCase,
) : (Either<ApiResult<AccountErrorSource>, Boolean>) -> t_2<Either<ApiResult<AccountErrorSource>, Boolean>> {
  override fun invoke(either: Either<ApiResult<AccountErrorSource>, Boolean>): t_2<Either<ApiResult<AccountErrorSource>, Boolean>> {
    return when (either) {
      // Bubble upstream errors
      is Either.Left -> t_2.e(either)

      // Proceed if we haven't shown the vignette prompt
      is Either.Right -> if (either.right) {
        // Already shown means not eligible, and neither use case is queried.
        t_2.e(Either.Right(false))
      } else {
        // Reads the enabled flag with refresh = false, then casts it to dj0.g_2 so that toEither
        // can turn it into an Either stream.
        val enabled = (isVelreNixEnabledUseCase.observeEnabled(refresh = false) as dj0.g_2<Either<errors.ApiError<AccountErrorSource>, Boolean>>).toEither()
        val kyc = kycStatusUseCase.observeDefaultInfo().toEither()
        // Combines the two streams through G with EitherCombiner, so a Right result is true only
        // when enabled and KYC is VERIFIED.
        x0_2(enabled.G(kyc, EitherCombiner()))
      }
    }
  }

}
