/*
 * Returns the configuration's back-in-time credits flag as it is; its body matches
 * ConfigurationBackInTimeEnabledGetter.
 */
package solvezo

import com.galnobex.configuration.domain.model.ConfigurationModel

internal object ConfigurationBackInTimeEnabledMapper : (ConfigurationModel) -> Boolean {
    override fun invoke(configuration: ConfigurationModel): Boolean =
        configuration.backInTimeCreditsEnabled
}
