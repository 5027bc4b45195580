/*
 * Turns a Right holding an app configuration into a Right holding a list of UserOccupation, and
 * passes a Left through unchanged. Keys with no resource string are dropped, the rest are sorted
 * by their resource strings, and each is then wrapped by OccupationFactory. A null occupations
 * list yields an empty list, not an error.
 */
package app.occupation.mapping

import app.either2.Either
import com.galnobex.app_configuration.data.network.contract.AppConfiguration

class OccupationsMapper(private val dependencies: OccupationDependencies) : (Either<*, *>) -> Either<*, *> {
    override fun invoke(input: Either<*, *>): Either<*, *> = when (input) {
        is Either.Left -> input
        is Either.Right<*> -> {
            // A Right whose value is not an AppConfiguration makes this cast throw
            // ClassCastException.
            @Suppress("UNCHECKED_CAST")
            val keys = (input.value as AppConfiguration).occupations
            // Drop keys that have no resource string.
            val missingFilter = MissingResourceFilter(dependencies)
            // Sort keys by their resource strings.
            val comparator = ResourceNameComparator<String>(dependencies)
            val sanitizedKeys = keys?.asSequence()?.filterNot(missingFilter)?.sortedWith(comparator)?.map(OccupationFactory)?.toList()
            val occupations = sanitizedKeys ?: emptyList()
            Either.Right(occupations)
        }
    }
}
