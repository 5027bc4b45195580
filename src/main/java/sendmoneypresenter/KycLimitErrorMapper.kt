package sendmoneypresenter

import app.either2.Either
import com.galnobex.transactions.domain.model.PreferencesFlowMapper
import errors.ApiError

/** Turns a failed KYC limit request into a logged Left, as ThrowableToFailureMapper does. */
class KycLimitErrorMapper private constructor() : (Throwable) -> Either<ApiError<*>, Any> {
    override fun invoke(throwable: Throwable): Either<ApiError<*>, Any> =
        Either.Left(PreferencesFlowMapper.logErrorAndWrap(dp0.a_2.a, throwable, throwable, null))

    companion object {
        @JvmField
        val INSTANCE = KycLimitErrorMapper()
    }
}
