/*
 * Declares the vignette data operations used above the network layer: reading the configuration,
 * listing vignettes and reading one's details, and creating an order from the form's values and
 * then paying it.
 */
package app.vignettesdomain

import app.either2.Either
import com.galnobex.domain.data_types.union.Union
import com.galnobex.vignettes.buy.order.data.network.contract.VignetteOrderSpecificError
import com.galnobex.vignettes.buy.order.domain.model.VignetteOrder
import com.galnobex.vignettes.details.domain.model.VignetteDetails
import com.galnobex.vignettes.domain.model.VehicleType
import com.galnobex.vignettes.domain.model.Vignette
import com.galnobex.vignettes.domain.model.VignetteDurationType
import com.galnobex.vignettes.domain.model.VignettesConfiguration
import country.Country
import errors.AccountErrorSource
import errors.ApiError
import result.ApiResult
import java.time.LocalDateTime

/** The vignette experience's data: configuration, bought vignettes, and ordering and paying for one. */
interface VignettesRepository {
    /**
     * Its error side is ApiResult, while every other call here reports an ApiError.
     */
    fun getConfiguration(): dj0.t_2<Either<ApiResult<AccountErrorSource>, VignettesConfiguration>>

    fun clear(): dj0.b_2

    fun getVignettesHistory(): oj0.z0_2<Either<ApiError<AccountErrorSource>, List<Vignette>>>

    fun getVignetteDetails(id: String): dj0.g_2<Either<ApiError<AccountErrorSource>, VignetteDetails>>

    /**
     * Takes the form's values as separate arguments; validFrom carries no zone, and extra may be
     * null.
     */
    fun createOrder(
        country: Country,
        licensePlate: String,
        vehicleType: VehicleType,
        durationType: VignetteDurationType,
        validFrom: LocalDateTime,
        extra: String?
    ): dj0.t_2<Either<ApiError<Union.U2<AccountErrorSource, VignetteOrderSpecificError>>, VignetteOrder>>

    /**
     * Takes the whole created order instead of an id, plus the PIN string.
     */
    fun payForOrder(order: VignetteOrder, encryptedPin: String): dj0.t_2<Either<ApiError<AccountErrorSource>, VignetteDetails>>
}
