/*
 * Declares the source of app configuration, which yields either an ApiError or the configuration;
 * implementations decide what refresh does.
 */
package appconfiguration2

import app.either2.Either
import com.galnobex.app_configuration.data.network.contract.AppConfiguration
import errors.AccountErrorSource
import errors.ApiError

interface AppConfigurationRepository {
    fun getAppConfiguration(refresh: Boolean): oj0.a_2<*, Either<ApiError<AccountErrorSource>, AppConfiguration>>
}
