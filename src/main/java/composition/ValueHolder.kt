package composition

/**
 * Holds one remembered value.
 */
class ValueHolder<T>(val value: T)
