/*
 * Turns a configuration result into a flag result: a failed read stays Left, and a loaded
 * configuration yields Right with its back-in-time credits flag.
 */
package solvezo

import app.either2.Either
import com.galnobex.configuration.domain.model.ConfigurationModel

internal class ConfigurationToBackInTimeEnabledMapper : (Either<Unit, ConfigurationModel>) -> Either<Unit, Boolean> {
    override fun invoke(configurationEither: Either<Unit, ConfigurationModel>): Either<Unit, Boolean> =
        when (configurationEither) {
            is Either.Left -> configurationEither
            is Either.Right -> Either.Right(configurationEither.value.backInTimeCreditsEnabled)
        }
}
