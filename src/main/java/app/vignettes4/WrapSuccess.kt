package app.vignettes4

import app.either2.Either
import com.galnobex.vignettes.buy.duration.data.network.contract.VignettePeriod
import errors.AccountErrorSource
import errors.ApiError

/**
 * Lifts a period to Right; this mapping never produces an error.
 */
internal object WrapSuccess : (VignettePeriod) -> Either<ApiError<AccountErrorSource>, VignettePeriod> {
    override fun invoke(
        period: VignettePeriod
    ): Either<ApiError<AccountErrorSource>, VignettePeriod> = Either.Right(period)
}
