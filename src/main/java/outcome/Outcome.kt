package outcome

import app.either2.Either

/** A result that either failed with [Failed.error] or succeeded with [Succeeded.value]. */
sealed class Outcome<out FailureT, out SuccessT> {
    data class Failed<out FailureT>(val error: FailureT) : Outcome<FailureT, Nothing>()
    data class Succeeded<out SuccessT>(val value: SuccessT) : Outcome<Nothing, SuccessT>()
}

/** Left is the failure, Right the success. */
fun <F, S> Either<F, S>.toOutcome(): Outcome<F, S> = when (this) {
    is Either.Left -> Outcome.Failed(value)
    is Either.Right -> Outcome.Succeeded(value)
}

fun <F, S> Outcome<F, S>.toEither(): Either<F, S> = when (this) {
    is Outcome.Failed -> Either.Left(error)
    is Outcome.Succeeded -> Either.Right(value)
}
