/*
 * Maps a load failure to an Either.Left holding the result of
 * PreferencesFlowMapper.logErrorAndWrap, given the throwable twice and null.
 */
package app.p2p

import app.either2.Either
import errors.NetworkError
import com.galnobex.transactions.domain.model.PreferencesFlowMapper

internal val ThrowableToLoadFailure: (Throwable) -> Either<NetworkError.GenericError2, Nothing> =
    { throwable ->
        Either.Left(
            PreferencesFlowMapper.logErrorAndWrap(
                dp0.a_2.a,
                throwable,
                throwable,
                null
            )
        )
    }
