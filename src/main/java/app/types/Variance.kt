package app.types

/**
 * Projection kind of a type argument; prints as it is written in source ("in", "out", or nothing).
 */
enum class Variance(private val label: String) {
    INVARIANT(""),
    IN_VARIANCE("in"),
    OUT_VARIANCE("out");

    override fun toString(): String = label
}
