/*
 * Wraps buildConfiguration so it always yields Either.Right; a failed enum lookup throws rather
 * than producing a Left.
 */
package configuration.fetch

import com.galnobex.configuration.domain.model.ConfigurationModel
import app.either2.Either
import errors.ApiError
import errors.ErrorDetails
import app.configuration2.Configuration as Configuration2

fun ConfigurationRepository.toEither(): (Configuration2) -> Either<ApiError<ErrorDetails>, ConfigurationModel> = {
   Either.Right(buildConfiguration(it))
}
