package result

/** Result of a network call: the response content, or the error it failed with. */
sealed class NetworkResponse<out ErrorT, out ContentT> {
    data class Success<ContentT>(val content: ContentT) : NetworkResponse<Nothing, ContentT>()
    data class Failure<ErrorT>(val error: ErrorT) : NetworkResponse<ErrorT, Nothing>()
}
