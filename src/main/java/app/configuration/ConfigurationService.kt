/*
 * Retrofit interface whose two methods both send a GET to "configuration" and decode the same
 * response into two models. Each result is an Either with an ApiError on the left.
 */
package app.configuration

import retrofit2.http.GET
import app.either2.Either
import com.galnobex.app_configuration.data.network.contract.AppConfiguration
import com.galnobex.configuration.domain.model.ConfigurationModel
import dj0.t_2
import errors.AccountErrorSource
import errors.ApiError

interface ConfigurationService {
    @GET("configuration")
    fun getConfiguration(): t_2<Either<ApiError<AccountErrorSource>, ConfigurationModel>>

    /** The same answer read for its currencies, countries, occupations and consents. */
    @GET("configuration")
    fun getAppConfiguration(): t_2<Either<ApiError<AccountErrorSource>, AppConfiguration>>
}
