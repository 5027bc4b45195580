package appconfiguration2

/**
 * Built on GetAppConfigurationUseCase rather than on the repository.
 */
class GetCurrencyCountriesUseCase(
    private val getAppConfigurationUseCase: GetAppConfigurationUseCase,
)
