/*
 * Maps a user-profile result to a fee request. A Left is passed on unchanged, a missing profile or
 * country gives a Right of a null pair, and otherwise the repository's physical card fee for the
 * country is paired with FeeResultMapper for that same country.
 */
package deliveryaddress.ui

import app.either2.Either
import app.reactive2.FunctionAdapter100
import dj0.t_2
import domain.profile.UserProfile
import errors.NetworkError
import on.Country
import sj0.l_2

/**
 * Loads the physical card fee for the user's country; a missing user or country
 * yields an empty pair.
 */
internal class CountryLookupMapper(
    private val viewModel: EnterPhysicalCardDeliveryAddressViewModel
) : (Either<*, UserProfile?>) -> t_2<*> {

    override fun invoke(result: Either<*, UserProfile?>): t_2<*> = when (result) {
        is Either.Left -> t_2.e(result)
        is Either.Right -> {
            val userCountry: Country? = result.value?.country
            if (userCountry == null) {
                t_2.e(
                    Either.Right(
                        Pair(null, null)
                    )
                )
            } else {
                // The country's name is the key sent to the fee lookup.
                val feeSingle = viewModel.repository.paymentCardsRepository.getOrderPhysicalCardFee(userCountry.name)
                l_2(
                    feeSingle,
                    FunctionAdapter100<Any?, Any?>(
                        FeeResultMapper(userCountry)
                    )
                )
            }
        }
    }
}
