package solvezo

import app.either2.Either

/** A credit update that arrived refreshes the transactions; an error (mapped to Left) does nothing. */
class CreditsChangeHandler(private val viewModel: SolveZoViewModel) {
    fun invoke(update: Any?) {
        if (update is Either.Right<*>) viewModel.transactionsRepository.refresh()
    }
}

/** A back-in-time state change (e.g. an application submitted) refreshes the transactions. */
class SolveZoEventHandler(private val viewModel: SolveZoViewModel) {
    fun invoke(update: Any?) {
        if (update is Either.Right<*>) viewModel.transactionsRepository.refresh()
    }
}

/** Ends the credit updates with a Left instead of an error. */
object ThrowableToResult : (Throwable) -> Either<Unit, Nothing> {
    override fun invoke(error: Throwable): Either<Unit, Nothing> = Either.Left.unit
}

/** Ends the back-in-time updates with a Left instead of an error. */
object ThrowableToErrorResult : (Throwable) -> Either<Unit, Nothing> {
    override fun invoke(error: Throwable): Either<Unit, Nothing> = Either.Left.unit
}
