/*
 * Maps a result holding an optional profile and a country list to a result holding the same list
 * and the position of the profile's country in it. A Left result passes through unchanged, since
 * its Nothing-typed right side fits the new type.
 */
package app.activity

import app.either2.Either
import country.Country
import domain.profile.UserProfile
import result.GenericError2

object ToFieldIndexResult :
    Function1<Either<GenericError2, Pair<UserProfile?, List<Country>>>, Either<GenericError2, Pair<List<Country>, Int>>> {

    override fun invoke(result: Either<GenericError2, Pair<UserProfile?, List<Country>>>): Either<GenericError2, Pair<List<Country>, Int>> {
        return when (result) {
            is Either.Right -> {
                // Country.valueOf throws IllegalArgumentException when the code's name matches no
                // constant, while a null profile or country gives -1, and so does a constant
                // missing from the list.
                val (profile, countries) = result.value

                // Position of the profile's country in the list, or -1 when unknown.
                val index = profile?.country?.let { code ->
                    countries.indexOf(Country.valueOf(code.name))
                } ?: -1

                Either.Right(
                    Pair(
                        countries,
                        index,
                    ),
                )
            }

            is Either.Left -> {
                result
            }
        }
    }
}
