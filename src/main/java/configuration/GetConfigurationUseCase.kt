package configuration

class GetConfigurationUseCase(private val configurationRepository: ConfigurationRepository) {
    /**
     * forceFresh is forwarded unchanged as the repository's forceRefresh flag.
     */
    fun getConfiguration(forceFresh: Boolean) =
        configurationRepository.observeConfiguration(forceFresh)
}
