package errors

/** A readable message that goes with an error. */
data class ErrorDetailsMessage(val message: String)
