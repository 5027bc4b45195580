package servererror

/** Why the server error screen is opened. */
sealed interface ServerErrorReason

/** The device had no connection when a server call was about to start. */
object NoConnection : ServerErrorReason

/** Asks the screen that [source] belongs to to show the server error screen for [reason]. */
class ServerErrorEvent(val source: Any, val reason: ServerErrorReason)

fun createServerErrorEvent(source: Any, reason: ServerErrorReason) = ServerErrorEvent(source, reason)
