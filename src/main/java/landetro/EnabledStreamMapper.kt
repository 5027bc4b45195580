/*
 * Maps each upstream item to a configuration fetch: the Boolean input is ignored, getConfiguration
 * gets the stored refresh flag, and VelreNixEnabledMapper turns the result into an enabled flag or
 * an error.
 */
package landetro

import app.either2.Either
import dj0.g_2
import errors.AccountErrorSource
import errors.ApiError
import oj0.h0_2

class EnabledStreamMapper(
    private val useCase: IsVelreNixEnabledUseCase,
    private val refresh: Boolean
): (Boolean) -> g_2<Either<ApiError<AccountErrorSource>, Boolean>> {
    override fun invoke(it: Boolean): g_2<Either<ApiError<AccountErrorSource>, Boolean>> {
        return h0_2(
            useCase
                .getConfigurationUseCase
                .getConfiguration(refresh),
            VelreNixEnabledMapper()
        )
    }
}
