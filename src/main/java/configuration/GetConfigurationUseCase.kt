package configuration

class GetConfigurationUseCase(private val configurationRepository: ConfigurationRepository) {
    /**
     * forceFresh is forwarded unchanged as the repository's forceRefresh flag.
     */
    fun getConfiguration(forceFresh: Boolean) =
        configurationRepository.observeConfiguration(forceFresh)

    /** Fetches the configuration from the server again; completes once it is stored. */
    fun refreshConfig(): dj0.b_2 = oj0.d0_2(getConfiguration(true))
}
