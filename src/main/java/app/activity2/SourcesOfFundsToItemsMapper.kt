/*
 * Maps a loaded SourcesOfFunds result into list rows. A Left is passed through unchanged, and a
 * Right becomes a Right with one SourceOfFundsListItem per source, in the same order. Each label
 * is looked up under "source_of_funds_" followed by the source's code, and a missing string gives
 * an empty label.
 */
package app.activity2

import app.either2.Either
import com.galnobex.kyc.domain.model.SourcesOfFunds

class SourcesOfFundsToItemsMapper(private val viewModel: SourceOfFundsViewModel) :
        (Either<*, SourcesOfFunds>) -> Either<*, *> {
    override fun invoke(result: Either<*, SourcesOfFunds>): Either<*, *> = when(result) {
        is Either.Left -> result
        is Either.Right -> Either.Right(
                result.value.sourcesOfFunds.map { sourceOfFunds ->
                    SourceOfFundsListItem(viewModel.run { "source_of_funds_${sourceOfFunds.code}".getStringForKey() ?: "" }, sourceOfFunds)
                })
    }
}
