/*
 * Lifts a single period into a Right result, and this mapping itself never produces an error.
 */
package app.vignettes4

import app.either2.Either
import com.galnobex.vignettes.buy.duration.data.network.contract.VignettePeriod
import errors.AccountErrorSource
import errors.ApiError

internal object WrapValue : (VignettePeriod) -> Either<ApiError<AccountErrorSource>, VignettePeriod> {
    override fun invoke(
        value: VignettePeriod
    ): Either<ApiError<AccountErrorSource>, VignettePeriod> = Either.Right(value)
}
