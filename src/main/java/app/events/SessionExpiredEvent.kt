package app.events

/** Posted on the EventBus when the user's session has ended and they must sign in again. */
class SessionExpiredEvent
