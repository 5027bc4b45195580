package result

/** Either a failure value or a success value. */
sealed class Outcome<out FailureT, out SuccessT> {
    data class Failure<FailureT>(val value: FailureT) : Outcome<FailureT, Nothing>()
    data class Success<SuccessT>(val value: SuccessT) : Outcome<Nothing, SuccessT>()
}
