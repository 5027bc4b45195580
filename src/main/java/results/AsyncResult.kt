package results

/**
 * Where an asynchronous call stands: still loading, or failed with its error.
 */
sealed interface AsyncResult {
    object Loading : AsyncResult

    data class Failure(val error: Any?) : AsyncResult
}
