/*
 * Turns any Throwable into a Left holding PreferencesFlowMapper.toGenericError's result, so this
 * mapper never yields a Right.
 */
package credit.ui

import app.either2.Either
import com.galnobex.transactions.domain.model.PreferencesFlowMapper
import errors.NetworkError

internal object RejectedCreditErrorMapper
: (Throwable) -> Either<NetworkError.GenericError2, Nothing> {

  override fun invoke(throwable: Throwable): Either<NetworkError.GenericError2, Nothing> =
      Either.Left(PreferencesFlowMapper.toGenericError(dp0.a_2.a, throwable, throwable, null))
}
