/*
 * Returns the configuration's back-in-time credits flag as it is, with no checks or defaults.
 */
package solvezo

import com.galnobex.configuration.domain.model.ConfigurationModel

internal object ConfigurationBackInTimeEnabledGetter : (ConfigurationModel) -> Boolean {
    override fun invoke(configuration: ConfigurationModel): Boolean =
        configuration.backInTimeCreditsEnabled
}
