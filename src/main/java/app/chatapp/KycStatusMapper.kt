package app.chatapp

import app.either2.Either
import com.galnobex.kyc.data.network.contract.KYCInfo
import errors.ApiError

/** Hands the KYC info result on in the form the screen's KycInfoConsumer takes. */
object KycStatusMapper : (Either<ApiError<*>, KYCInfo>) -> Either<ApiError<*>, KYCInfo> {
    override fun invoke(result: Either<ApiError<*>, KYCInfo>): Either<ApiError<*>, KYCInfo> = result
}
