package app.p2p

import app.either2.Either
import errors.NetworkError
import com.galnobex.transactions.domain.model.PreferencesFlowMapper

/**
 * Lambda that wraps a [Throwable] into an [Either.Left]
 * containing a [NetworkError.GenericError2].
 */
val ThrowableToTransactionFailure: (Throwable) -> Either<NetworkError.GenericError2, Nothing> = { throwable ->
    Either.Left(
        PreferencesFlowMapper.logErrorAndWrap(
            dp0.a_2.a,
            throwable,
            throwable,
            null
        )
    )
}
