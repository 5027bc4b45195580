/*
 * Throwable for notification failures, built from a message, with or without a cause.
 */
package app.notifications.core

class NotificationException : Throwable {
    constructor(message: String, cause: Throwable) : super(message, cause)
    constructor(message: String) : super(message)
}
