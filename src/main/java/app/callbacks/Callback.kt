package app.callbacks

/**
 * Marker interface without members.
 */
interface Callback
