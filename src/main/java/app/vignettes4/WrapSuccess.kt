package app.vignettes4

import app.either2.Either
import com.galnobex.vignettes.buy.select_type.data.network.contract.VehicleTypeResponse
import errors.AccountErrorSource
import errors.ApiError

/**
 * Lifts the vehicle types to Right; this mapping never produces an error.
 */
internal object WrapSuccess : (VehicleTypeResponse) -> Either<ApiError<AccountErrorSource>, VehicleTypeResponse> {
    override fun invoke(
        period: VehicleTypeResponse
    ): Either<ApiError<AccountErrorSource>, VehicleTypeResponse> = Either.Right(period)
}
