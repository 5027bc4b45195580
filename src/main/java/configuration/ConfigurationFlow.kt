package configuration

import app.either2.Either
import app.reactive2.VpFunctionWrapper
import reactive2.mapWithFunction
import com.galnobex.configuration.domain.model.ConfigurationModel
import errors.AccountErrorSource
import errors.ApiError

class ConfigurationFlow(
    private val getConfigurationUseCase: GetConfigurationUseCase,
) {
    /**
     * Reads configuration without forcing a refresh, then hands each result to ConfigurationCheck,
     * so source runs only when checkConfiguration accepts the model.
     */
    fun configurationFlow(checkConfiguration: (ConfigurationModel) -> Boolean, source: () -> dj0.k_2<Either<ApiError<AccountErrorSource>, ConfigurationModel>>) =
        pj0.j_2(
            // ConfigurationCheck passes a Left on untouched, so the retyped error stream is read under its old type.
            @Suppress("UNCHECKED_CAST")
            (oj0.p_2(getConfigurationUseCase.getConfiguration(false).mapWithFunction()) as dj0.k_2<Either<ApiError<AccountErrorSource>, ConfigurationModel>>),
            VpFunctionWrapper(ConfigurationCheck(source, checkConfiguration)),
        )
}
