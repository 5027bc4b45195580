package appconfiguration2

/**
 * The configuration use cases in this package read through this interface.
 */
interface AppConfigurationRepository {
    fun getAppConfiguration(refresh: Boolean): oj0.a_2<*, *>
}
