package app.transport

/** An event waiting to be stored and sent. */
interface PendingEvent
