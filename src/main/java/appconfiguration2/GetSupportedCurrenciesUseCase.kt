/*
 * Holds the configuration repository publicly and declares no methods.
 */
package appconfiguration2

class GetSupportedCurrenciesUseCase(
    val appConfigurationRepository: AppConfigurationRepository,
)
