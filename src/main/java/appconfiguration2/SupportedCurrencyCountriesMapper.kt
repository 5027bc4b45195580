/*
 * Turns a configuration result into a country list headed by Country.EU, passing errors through
 * unchanged.
 */
package appconfiguration2

import country.Country
import app.either2.Either
import com.galnobex.app_configuration.data.network.contract.AppConfiguration

/**
 * Maps a loaded configuration to the countries whose default currency is supported, preceded by EU.
 */
class SupportedCurrencyCountriesMapper(
    private val country: Country,
) : (Either<*, AppConfiguration>) -> Either<*, List<Country>> {

    override fun invoke(it: Either<*, AppConfiguration>): Either<*, List<Country>> = when (it) {
        is Either.Left -> it
        is Either.Right -> {
            val configuration = it.value
            // Keeps the map entries whose value is among the supported currency codes, then sorts
            // the keys by natural order; for example {FR=EUR, US=USD, JP=JPY} with EUR and USD
            // supported gives [FR, US].
            val countries = configuration.defaultCountryCurrencies
                .filter { entry ->
                    configuration.supportedCurrencies.map { currency -> currency.code }.contains(entry.value)
                }
                .keys
                .toList()
                .sortedBy { key -> key }
                .distinct()
            // EU is added after filtering, so the list is [EU] even when nothing matches, and [EU,
            // FR, US] in the example above.
            Either.Right(listOf(Country.EU) + countries)
        }
    }
}
