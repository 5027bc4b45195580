/*
 * Turns a configuration result into a SupportedVignetteCountries value. A Left is returned as is,
 * and a Right's configuration supplies the default license-plate country index and the list of
 * country codes.
 */
package app.vignettes2

import app.either2.Either
import com.galnobex.vignettes.buy.enter_details.domain.model.SupportedVignetteCountries
import com.galnobex.vignettes.domain.model.VignettesConfiguration

class SupportedCountriesMapper : Function1<Either<*, *>, Either<*, *>> {
    override fun invoke(input: Either<*, *>): Either<*, *> {
        val result = when (input) {
            is Either.Left -> input
            is Either.Right -> {
                // This unchecked cast throws ClassCastException when the Right holds anything
                // other than a VignettesConfiguration.
                val configuration = (input.value as VignettesConfiguration)
                val countries = SupportedVignetteCountries(
                    defaultCountryIndex = configuration.defaultLicensePlateCountryIndex,
                    countries = configuration.licensePlateCountryCodes
                )
                Either.Right(countries)
            }
        }
        return result
    }
}
