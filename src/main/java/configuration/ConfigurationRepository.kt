/*
 * Source of configuration results, each either an account API error or a model; it must also be
 * Clearable.
 */
package configuration

import app.common2.Clearable
import app.either2.Either
import com.galnobex.configuration.domain.model.ConfigurationModel
import dj0.g_2
import errors.AccountErrorSource
import errors.ApiError

interface ConfigurationRepository : Clearable {

    fun observeConfiguration(forceRefresh: Boolean): g_2<Either<ApiError<AccountErrorSource>, ConfigurationModel>>
}
