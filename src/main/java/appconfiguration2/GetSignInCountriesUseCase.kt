/*
 * Holds a private reference to the configuration repository and nothing more.
 */
package appconfiguration2

class GetSignInCountriesUseCase(
    private val appConfigurationRepository: AppConfigurationRepository,
)
