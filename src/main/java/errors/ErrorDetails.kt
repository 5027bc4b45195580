package errors

/** The account errors under the name the configuration fetch uses. */
typealias ErrorDetails = AccountErrorSource
