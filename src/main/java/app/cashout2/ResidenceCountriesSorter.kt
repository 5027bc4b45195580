/*
 * Turns an Either carrying a BankTransferConfiguration into one carrying its residence countries,
 * sorted by displayed country name through CountryNameComparator. A Left passes through unchanged
 * and only a Right is transformed.
 */
package app.cashout2

import app.either2.Either
import com.galnobex.cashout_funds.domain.model.BankTransferConfiguration
import on.Country

class ResidenceCountriesSorter : (Either<Any?, BankTransferConfiguration>) -> Either<Any?, List<Country>> {

    override fun invoke(value: Either<Any?, BankTransferConfiguration>): Either<Any?, List<Country>> = when(value) {

        is Either.Left -> value

        is Either.Right -> {

            // sortedWith builds a new list, so the configuration's own residenceCountryCodes keeps
            // its order.
            val supportedCountries = value.value.residenceCountryCodes.sortedWith(
                CountryNameComparator()
            )

            Either.Right(supportedCountries)
        }
    }
}
