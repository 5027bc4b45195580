package app.compat2

/**
 * What MediaLoggerAdapter's no-argument constructor holds.
 */
class PinStore
