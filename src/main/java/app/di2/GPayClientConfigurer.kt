package app.di2

import environment.Environment
import gpayclient.InterceptorSetting
import gpayconfig.GPayClientConfigBuilder
import okhttp3.Interceptor

/**
 * Configures the GPay client: network logging off, default interceptor setting and the given environment.
 */
class GPayClientConfigurer(
    val environment: Environment,
    val interceptors: List<Interceptor>
) : (GPayClientConfigBuilder) -> Unit {

    /**
     * Mutates the builder in place. Fields not set here keep the builder's own defaults.
     */
    override fun invoke(config: GPayClientConfigBuilder) {
        config.addNetworkLogger = false
        val mode = GPayClientDefaults.mode
        config.addInterceptors = InterceptorSetting.Default.value
        config.environment = environment
    }
}
