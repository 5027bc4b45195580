/*
 * Copies the country-change flag from a successful configuration result onto the profile view
 * model and ignores failed results.
 */
package app.profile.bind

import app.either2.Either
import com.galnobex.configuration.domain.model.ConfigurationModel

class ConfigurationFlagUpdater(private val profileViewModel: ProfileViewModel) : (Either<*, *>) -> Unit {

    override fun invoke(input: Either<*, *>) {
        (input as? Either.Right)?.apply {
            // The cast throws if a Right carries anything other than a ConfigurationModel.
            val configurationModel = value as ConfigurationModel
            // The third destructuring component of the model is taken as the flag.
            val isCountryChangeEnable = configurationModel.component3()

            profileViewModel.countryChangeEnabled = isCountryChangeEnable
        }
    }
}
