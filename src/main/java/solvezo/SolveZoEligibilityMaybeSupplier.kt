/*
 * Fetches SolveZo eligibility, drops the JSON body, and converts the Single into a Maybe that
 * emits the mapped result or the error.
 */
package solvezo

import app.either2.Either
import io.reactivex.Maybe

internal class SolveZoEligibilityMaybeSupplier(private val useCases: SolveZoEligibilityUseCase) : () -> Maybe<Either<Unit, Unit>> {
    override fun invoke(): Maybe<Either<Unit, Unit>> =
        useCases.getSolveZoEligibilityCriteriaUseCase.solveZoRepository
            .getSolveZoEligibility()
            .map(
                JsonResultToUnitMapper()
            )
            .toMaybe()
}
