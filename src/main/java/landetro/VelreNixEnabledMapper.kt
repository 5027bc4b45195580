/*
 * Turns a configuration result into the enabled flag: a Left error passes through unchanged, and a
 * Right ConfigurationModel becomes Right of its velreNixEnabled field. EnabledStreamMapper creates
 * one for each configuration fetch.
 */
package landetro

import app.either2.Either
import com.galnobex.configuration.domain.model.ConfigurationModel
import errors.AccountErrorSource
import errors.ApiError

class VelreNixEnabledMapper: (Either<ApiError<AccountErrorSource>, ConfigurationModel>) -> Either<ApiError<AccountErrorSource>, Boolean> {
    override fun invoke(it: Either<ApiError<AccountErrorSource>, ConfigurationModel>): Either<ApiError<AccountErrorSource>, Boolean> {
        return when (it) {
            is Either.Left -> it

            is Either.Right -> {
                it.value
                    .velreNixEnabled
                    .let { Either.Right(it) }
            }
        }
    }
}
