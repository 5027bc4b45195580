/*
 * Handles the vehicle-types result for VehicleTypeSelectViewModel. A Right sets the response's
 * vehicleType list into typesData, and a Left sends an auto-dismissing error, built by
 * ErrorValuesBuilder, to errorEvents through m.
 */
package vignettes.selecttype

import app.either2.Either
import com.galnobex.vignettes.buy.select_type.data.network.contract.VehicleTypeResponse
import credit.state.ErrorValuesBuilder
import errors.ApiError
import errors.ConsumableResult
import errors.NetworkError

class VehicleTypeResultHandler(
    val viewModel: VehicleTypeSelectViewModel
) : (Either<ApiError<*>, VehicleTypeResponse>) -> Unit {

    override fun invoke(result: Either<ApiError<*>, VehicleTypeResponse>) {
        (result as? Either.Right<VehicleTypeResponse>)
            ?.let {
                viewModel.typesData.setValue(it.value.vehicleType)
            }
        (result as? Either.Left<ApiError<*>>)
            ?.run {
                ConsumableResult<ApiError<*>>()
                // The error sent here is the same whatever the ApiError holds; only the fact that
                // the result is a Left matters.
                viewModel.errorEvents.m(
                    ErrorValuesBuilder()
                        .apply { setAutoDismiss(true) }
                        .build()
                )
            }
    }
}
