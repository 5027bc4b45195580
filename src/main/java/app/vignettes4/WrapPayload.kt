/*
 * Lifts a vignette list into a Right result without any check, so an empty list is still a
 * success.
 */
package app.vignettes4

import app.either2.Either
import com.galnobex.vignettes.domain.model.Vignette
import errors.AccountErrorSource
import errors.ApiError

internal object WrapPayload : (List<Vignette>) -> Either<ApiError<AccountErrorSource>, List<Vignette>> {
    override fun invoke(
        payload: List<Vignette>
    ): Either<ApiError<AccountErrorSource>, List<Vignette>> = Either.Right(payload)
}
