package appconfiguration2

import country.Country
import com.galnobex.app_configuration.data.network.contract.AppConfiguration

/**
 * Maps a loaded configuration to its residence countries, sorted by display name.
 */
class ResidenceCountriesMapper : (w6.a_2<AppConfiguration>) -> w6.a_2<List<Country>> {

    /**
     * a_3 passes through unchanged; b_2 keeps the configured residence codes, ordered by
     * displayCountry.
     */
    override fun invoke(it: w6.a_2<AppConfiguration>): w6.a_2<List<Country>> = when (it) {
        is w6.a_2.a_3 -> it
        is w6.a_2.b_2 -> w6.a_2.b_2(
            it.a.residenceCountryCodes.sortedBy { aq.d.A(it.alpha2).displayCountry }
        )
    }
}
