package appconfiguration2

import country.Country
import com.galnobex.app_configuration.data.network.contract.AppConfiguration

/**
 * Maps a loaded configuration to the countries whose default currency is supported, preceded by EU.
 */
class SupportedCurrencyCountriesMapper(
    private val country: Country,
) : (w6.a_2<AppConfiguration>) -> w6.a_2<List<Country>> {

    /**
     * a_3 passes through unchanged. For two countries mapped to EUR and CHF with only EUR
     * supported, the result is EU then the EUR country.
     */
    override fun invoke(it: w6.a_2<AppConfiguration>): w6.a_2<List<Country>> = when (it) {
        is w6.a_2.a_3 -> it
        is w6.a_2.b_2 -> {
            val configuration = it.a
            val countries = configuration.defaultCountryCurrencies
                .filter { entry ->
                    configuration.supportedCurrencies.map { currency -> currency.code }.contains(entry.value)
                }
                .keys
                .toList()
                .sortedBy { country }
                .distinct()
            w6.a_2.b_2(listOf(Country.EU) + countries)
        }
    }
}
