/*
 * On a Right, tells the view model's transactions repository to refresh and returns Right(Unit); a
 * Left is returned without refreshing.
 */
package solvezo

import app.either2.Either

internal class RefreshOnSuccess(
    private val viewModel: SolveZoViewModel
) : (Either<Unit, Unit>) -> Either<Unit, Unit> {
    override fun invoke(refreshState: Either<Unit, Unit>): Either<Unit, Unit> =
        when (refreshState) {
            is Either.Left -> refreshState
            is Either.Right -> Either.Right(Unit.also {
                viewModel.transactionsRepository.refresh()
            })
        }
}
