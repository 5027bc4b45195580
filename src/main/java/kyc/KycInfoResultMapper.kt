package kyc

import app.either2.Either
import com.galnobex.kyc.data.network.contract.KYCInfo
import errors.ApiError

/**
 * A Left passes through unchanged; a Right gains a second Right layer.
 */
internal class KycInfoResultMapper: (Either<ApiError<*>, KYCInfo>) -> Either<ApiError<*>, Either<ApiError<*>, KYCInfo>> {

    // A successful result is wrapped once more so it carries the nested result shape.
    override fun invoke(kycInfoResult: Either<ApiError<*>, KYCInfo>): Either<ApiError<*>, Either<ApiError<*>, KYCInfo>> {
        return when (kycInfoResult) {
            is Either.Left -> kycInfoResult
            is Either.Right -> {
                // For example, Right(info) becomes Right(Right(info)), and Left(err) stays
                // Left(err).
                Either.Right(Either.Right(kycInfoResult.right))
            }
        }
    }
}
