/*
 * Maps a configuration result to its requiredCustomEmail field. A Left passes through unchanged,
 * while a Right's value is cast to VignettesConfiguration, and that cast throws if the value is
 * another type.
 */
package app.vignettes2

import app.either2.Either
import com.galnobex.vignettes.domain.model.VignettesConfiguration

class RequiredEmailMapper : Function1<Either<*, *>, Either<*, *>> {
    override fun invoke(either: Either<*, *>): Either<*, *> =
        when (either) {
            is Either.Left -> either
            is Either.Right -> Either.Right(
                (either.value as VignettesConfiguration).requiredCustomEmail
            )
        }
}
