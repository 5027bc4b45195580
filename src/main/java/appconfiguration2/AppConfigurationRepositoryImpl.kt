package appconfiguration2

import app.configuration.ConfigurationService
import app.either2.Either
import com.galnobex.app_configuration.data.network.contract.AppConfiguration
import errors.AccountErrorSource
import errors.ApiError

/**
 * Loads the server configuration once and keeps it for every feature; refresh loads it again. A
 * failed load is not kept, so the next read asks the server again.
 */
class AppConfigurationRepositoryImpl(private val service: ConfigurationService) : AppConfigurationRepository {

    @Volatile
    private var cached: AppConfiguration? = null

    override fun getAppConfiguration(refresh: Boolean): oj0.a_2<*, Either<ApiError<AccountErrorSource>, AppConfiguration>> {
        val kept = cached.takeUnless { refresh }
        val source = if (kept != null) dj0.t_2.e(Either.Right(kept)) else service.getAppConfiguration()
        return oj0.h0_2(source.k()) { result: Either<ApiError<AccountErrorSource>, AppConfiguration> ->
            if (result is Either.Right) cached = result.value
            result
        }
    }
}
