package reporting

/** Reports a failure and wraps it as the app's generic network error. */
object DefaultErrorReporter {
    fun toGenericError(error: Throwable, cause: Throwable, message: String?) =
        com.galnobex.transactions.domain.model.toGenericError(null, error, cause, message)
}
