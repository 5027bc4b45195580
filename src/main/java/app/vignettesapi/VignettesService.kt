/*
 * Declares the vignette HTTP calls for Retrofit. Each method maps to one GET or POST path,
 * resolved against the base URL the Retrofit instance is built with. Each returns its response as
 * an Either of an ApiError or the decoded body, wrapped in dj0.t_2. Path placeholders are filled
 * from the @Path parameters, and @Body objects are serialised by the installed converter.
 */
package app.vignettesapi

import app.either2.Either
import com.galnobex.domain.auth.model.PINBody
import com.galnobex.domain.data_types.union.Union
import com.galnobex.vignettes.buy.duration.data.network.contract.VignettePeriod
import com.galnobex.vignettes.buy.order.data.network.contract.VignetteOrderBody
import com.galnobex.vignettes.buy.order.data.network.contract.VignetteOrderSpecificError
import com.galnobex.vignettes.buy.order.domain.model.VignetteOrder
import com.galnobex.vignettes.buy.select_type.data.network.contract.VehicleTypeResponse
import com.galnobex.vignettes.data.network.contract.VignetteHistoryResponse
import com.galnobex.vignettes.details.domain.model.VignetteDetails
import com.galnobex.vignettes.domain.model.VehicleType
import com.galnobex.vignettes.domain.model.VignettesConfiguration
import errors.AccountErrorSource
import errors.ApiError
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The vignette API: configuration, vehicle types and their periods, placing and paying an order,
 * and the bought vignettes.
 */
interface VignettesService {

    @GET("vignettes/configuration")
    fun getConfiguration(): dj0.t_2<Either<ApiError<AccountErrorSource>, VignettesConfiguration>>

    @GET("vignettes/vehicle-types")
    fun getVehicleTypes(): dj0.t_2<Either<ApiError<AccountErrorSource>, VehicleTypeResponse>>

    /**
     * Retrofit replaces {vehicleType} with the parameter's string form: toString() unless a
     * converter factory supplies one.
     */
    @GET("vignettes/vehicle-types/{vehicleType}/periods")
    fun getVignettePeriods(@Path("vehicleType") vehicleType: VehicleType): dj0.t_2<Either<ApiError<AccountErrorSource>, VignettePeriod>>

    /**
     * Only this call's error can carry a VignetteOrderSpecificError besides an AccountErrorSource,
     * held in a Union.U2.
     */
    @POST("vignettes/orders")
    fun createVignetteOrder(@Body body: VignetteOrderBody):
            dj0.t_2<Either<ApiError<Union.U2<AccountErrorSource, VignetteOrderSpecificError>>, VignetteOrder>>

    /**
     * The order is named by vignetteId in the path, and the PIN travels in the request body.
     */
    @POST("vignettes/orders/{vignetteId}/pay")
    fun payVignetteOrder(@Path("vignetteId") vignetteId: String, @Body body: PINBody):
            dj0.t_2<Either<ApiError<AccountErrorSource>, VignetteDetails>>

    @GET("vignettes/history")
    fun getVignettesHistory(): dj0.t_2<Either<ApiError<AccountErrorSource>, VignetteHistoryResponse>>

    @GET("vignettes/{id}")
    fun getVignetteDetails(@Path("id") id: String): dj0.t_2<Either<ApiError<AccountErrorSource>, VignetteDetails>>
}
