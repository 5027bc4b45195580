/*
 * Converts a configuration result into a result holding a currency list, while leaving errors
 * untouched.
 */
package appconfiguration2

import app.either2.Either
import com.galnobex.app_configuration.data.network.contract.AppConfiguration
import com.galnobex.app_configuration.data.network.contract.SupportedCurrency

/**
 * Maps a loaded configuration to its supported currencies.
 */
class SupportedCurrenciesMapper : (Either<*, AppConfiguration>) -> Either<*, List<SupportedCurrency>> {

    /**
     * A Left error passes through unchanged; a Right becomes the configuration's
     * supportedCurrencies list as is, neither sorted nor deduplicated.
     */
    override fun invoke(it: Either<*, AppConfiguration>): Either<*, List<SupportedCurrency>> = when (it) {
        is Either.Left -> it
        is Either.Right -> Either.Right(it.value.supportedCurrencies)
    }
}
