package result

/** The same thrown-failure result as GenericError, under the names its callers use. */
typealias GenericError2 = GenericError

typealias GenericFailure = GenericError

/** Wraps this throwable as a failed result. */
fun Throwable.wrapException(): GenericError2 = GenericError(this)
