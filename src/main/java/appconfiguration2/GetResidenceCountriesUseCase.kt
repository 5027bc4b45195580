/*
 * Only stores the configuration use case and declares no behaviour of its own.
 */
package appconfiguration2

class GetResidenceCountriesUseCase(
    val getAppConfigurationUseCase: GetAppConfigurationUseCase,
)
