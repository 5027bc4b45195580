/*
 * Turns a source-of-funds result into display items. A Left passes through unchanged, and each
 * fund in a Right gets a label from string resources.
 */
package fragments

import com.galnobex.kyc.domain.model.SourcesOfFunds
import app.either2.Either
import errors.ApiError
import app.activity2.SourceOfFundsListItem
import java.util.Locale

class SourcesOfFundsLabeler(private val viewModel: SourcesOfFundsViewModel) :
    Function1<Either<ApiError<*>, SourcesOfFunds>, Either<ApiError<*>, List<SourceOfFundsListItem>>> {

    override fun invoke(eitherSourcesOfFunds: Either<ApiError<*>, SourcesOfFunds>): Either<ApiError<*>, List<SourceOfFundsListItem>> {
        // The resource key is built from the lowercased code; for example, code "SALARY" looks up
        // "source_of_funds_salary". Locale.ROOT keeps the lowercasing free of locale-specific
        // rules such as the Turkish dotless i. A missing string gives an empty label.
        return when (eitherSourcesOfFunds) {
            is Either.Left -> eitherSourcesOfFunds
            is Either.Right -> Either.Right(
                eitherSourcesOfFunds.value.sourcesOfFunds.map { sourceOfFunds ->
                    SourceOfFundsListItem(
                        viewModel.resourceManager.getString(
                            "source_of_funds_${sourceOfFunds.code.lowercase(
                                Locale.ROOT
                            )}"
                        ) ?: "",
                        sourceOfFunds
                    )
                }
            )
        }
    }

}
