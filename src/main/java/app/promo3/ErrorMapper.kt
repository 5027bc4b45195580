/*
 * Turns any throwable into an Either.Left holding the error built by
 * PreferencesFlowMapper.logErrorAndWrap. PromoCodeObserver uses it so its chain gets failures as
 * values.
 */
package app.promo3

import app.either2.Either
import com.galnobex.transactions.domain.model.PreferencesFlowMapper
import errors.NetworkError

internal object ErrorMapper : Function1<Throwable, Either<NetworkError.GenericError2, Nothing>> {
    public override operator fun invoke(throwable: Throwable): Either<NetworkError.GenericError2, Nothing> = Either.Left(PreferencesFlowMapper.logErrorAndWrap(dp0.a_2.a, throwable, throwable, null))
}
