/*
 * Holds a repository that other use cases read configuration through.
 */
package appconfiguration2

class GetAppConfigurationUseCase(
    val repository: AppConfigurationRepository,
)
