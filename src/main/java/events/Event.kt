package events

/** One event sent to the subscribers of an event dispatcher. */
open class Event
