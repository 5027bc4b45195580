/*
 * Turns any Throwable into an error built by PreferencesFlowMapper.createError, returned as
 * Either.Left.
 */
package kyc

import app.either2.Either
import com.galnobex.transactions.domain.model.PreferencesFlowMapper

internal val ThrowableToFailureMapper = { e: Throwable ->
    val error = PreferencesFlowMapper.createError(dp0.a_2.a, e, e, null)
    Either.Left(error)
}
