package bl0

/**
 * Per-class cache made by a: compute gives the value for a class.
 */
class c_2<V>(val compute: (Class<*>) -> V)
