package app.provider

/** A value a deferred provider hands out once it is provided. */
interface ProvidedValue
