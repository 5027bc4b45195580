/*
 * Serves vignette data by joining a network service with local caches. Configuration and history
 * each combine a cache read with a service fetch whose result is stored in that cache. Details,
 * orders and payments go to the service. After a successful payment, PinOrderHandler puts the paid
 * vignette first in the cached history.
 */
package app.vignettes4

import app.cache3.DataCache
import app.cache4.mapWithCache
import app.cachewrite.CacheWriter
import country.Country
import app.either2.Either
import app.reactive2.bounded
import app.vignettesapi.VignettesService
import com.galnobex.domain.auth.model.PINBody
import com.galnobex.domain.data_types.union.Union
import com.galnobex.vignettes.buy.duration.data.network.contract.VignettePeriod
import com.galnobex.vignettes.buy.order.data.network.contract.VignetteOrderBody
import com.galnobex.vignettes.buy.order.data.network.contract.VignetteOrderSpecificError
import com.galnobex.vignettes.buy.order.domain.model.VignetteOrder
import com.galnobex.vignettes.buy.select_type.data.network.contract.VehicleTypeResponse
import com.galnobex.vignettes.details.domain.model.VignetteDetails
import com.galnobex.vignettes.domain.model.Vignette
import com.galnobex.vignettes.domain.model.VehicleType
import com.galnobex.vignettes.domain.model.VignetteDurationType
import com.galnobex.vignettes.domain.model.VignettesConfiguration
import errors.AccountErrorSource
import errors.ApiError
import result.ApiResult
import java.time.LocalDateTime

/**
 * Repository for the vignette experience.
 *
 * @param vignettesService the vignette service
 * @param vignettesPrefsManager local vignette preferences
 * @param vignettesHistoryCache datacache for the vignette history
 * @param configurationCache datacache for the vignette app configuration
 * @param vignettesTypeCache datacache for available vehicle types
 * @param vignetteDurationsCache datacache for available terms per vehicle type
 */
class VignettesRepository(
    val vignettesService: VignettesService,
    val vignettesPrefsManager: VignettesPrefsManager,
    val vignettesHistoryCache: DataCache<List<Vignette>>,
    val configurationCache: DataCache<VignettesConfiguration>,
    val vignettesTypeCache: DataCache<VehicleTypeResponse>,
    val vignetteDurationsCache: DataCache<MutableMap<VehicleType, VignettePeriod>>
) : app.vignettesdomain.VignettesRepository {
    /**
     * The cached configuration, lifted to Right by ConfigurationWrapper, is combined with a
     * service fetch whose result CacheWriter stores in configurationCache, and bounded is applied
     * to the whole.
     */
    override fun getConfiguration(): dj0.t_2<Either<ApiResult<AccountErrorSource>, VignettesConfiguration>> = pj0.z_2(
        pj0.s_2(
            configurationCache.read(),
            ConfigurationWrapper
        ),
        sj0.h_2(
            vignettesService.getConfiguration(),
            CacheWriter(configurationCache)
        )
    )
        .bounded()

    /**
     * Only the history cache is invalidated and the prefs cleared, while the durations, types and
     * configuration caches are left as they are.
     */
    override fun clear(): dj0.b_2 = dj0.b_2.g(
        vignettesHistoryCache.invalidate(),
        vignettesPrefsManager.clear()
    )

    // cached history (if not empty) and the network result, kept in the cache
    override fun getVignettesHistory(): oj0.z0_2<Either<ApiError<AccountErrorSource>, List<Vignette>>> {
        // IsNotEmptyList keeps an empty cached list from being used, and a non-empty one is lifted
        // to Right by WrapPayload.
        val historyResource = oj0.h0_2(
            pj0.f_2(
                vignettesHistoryCache.read(),
                IsNotEmptyList
            ).j(),
            WrapPayload
        )

        // The service response is cut down to its vignette list by HistoryResponseMapper before
        // mapWithCache is given the history cache.
        val networkCall = oj0.h0_2(
            vignettesService
                .getVignettesHistory()
                .k(),
            HistoryResponseMapper()
        )
            .mapWithCache(vignettesHistoryCache)

        return historyResource.F(networkCall)
    }

    /**
     * Goes straight to the service, and the details are neither read from nor stored in any cache
     * here.
     */
    override fun getVignetteDetails(
        id: String
    ): dj0.g_2<Either<ApiError<AccountErrorSource>, VignetteDetails>> = vignettesService
        .getVignetteDetails(id)
        .k()

    /**
     * The body takes the arguments in the same order, with extra passed as given even when null.
     */
    override fun createOrder(
        country: Country,
        licensePlate: String,
        vehicleType: VehicleType,
        durationType: VignetteDurationType,
        validFrom: LocalDateTime,
        extra: String?
    ): dj0.t_2<Either<ApiError<Union.U2<AccountErrorSource, VignetteOrderSpecificError>>, VignetteOrder>> = vignettesService.createVignetteOrder(
        VignetteOrderBody(
            country,
            licensePlate,
            vehicleType,
            durationType,
            validFrom,
            extra
        )
    )

    /**
     * The encrypted PIN is wrapped in PINBody and sent with the order's vignette id, and the
     * result then goes to PinOrderHandler with this repository.
     */
    override fun payForOrder(
        order: VignetteOrder,
        encryptedPin: String
    ) = sj0.h_2(
        vignettesService.payVignetteOrder(
            order.order.vignetteId,
            PINBody(encryptedPin)
        ),
        PinOrderHandler(this)
    )

    /**
     * Lifts a cached configuration into Right, so a cached value never carries an error.
     */
    private object ConfigurationWrapper : (VignettesConfiguration) -> Either<ApiResult<AccountErrorSource>, VignettesConfiguration> {
        override fun invoke(
            configuration: VignettesConfiguration
        ): Either<ApiResult<AccountErrorSource>, VignettesConfiguration> = Either.Right(configuration)
    }
}
