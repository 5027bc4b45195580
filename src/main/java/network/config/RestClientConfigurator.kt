/*
 * Singleton that sets config.config to a new b0_2 built with null.
 */
package network.config

import androidx.appcompat.app.b0_2

object RestClientConfigurator : (RestClientConfig) -> Unit {

    override fun invoke(config: RestClientConfig) {
        config.config = b0_2(null)
    }
}
