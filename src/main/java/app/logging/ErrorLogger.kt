package app.logging

/** Where failures worth reporting, but not shown to the user, are written. */
interface ErrorLogger {
    fun log(error: Throwable)
}
