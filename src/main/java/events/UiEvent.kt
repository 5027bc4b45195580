package events

/** A one-off event a screen's state holder hands to its view. */
interface UiEvent
