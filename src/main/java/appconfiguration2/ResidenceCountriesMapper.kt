package appconfiguration2

import country.Country
import app.either2.Either
import com.galnobex.app_configuration.data.network.contract.AppConfiguration
import java.util.Locale

/**
 * Maps a loaded configuration to its residence countries, sorted by display name.
 */
class ResidenceCountriesMapper : (Either<*, AppConfiguration>) -> Either<*, List<Country>> {

    /**
     * a_3 passes through unchanged; b_2 keeps the configured residence codes, ordered by
     * displayCountry.
     */
    override fun invoke(it: Either<*, AppConfiguration>): Either<*, List<Country>> = when (it) {
        is Either.Left -> it
        is Either.Right -> Either.Right(
            it.value.residenceCountryCodes.sortedBy { Locale("", it.code).displayCountry }
        )
    }
}
