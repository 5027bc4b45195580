package kx

/**
 * Receives errors worth reporting.
 */
interface ErrorLogger {
    fun logError(throwable: Throwable)
}
