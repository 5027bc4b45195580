package functional

typealias Quadruple<A, B, C, D> = tuples.Quadruple<A, B, C, D>

/** Five values together, like Pair and Triple. */
data class Quintuple<out A, out B, out C, out D, out E>(val first: A, val second: B, val third: C, val fourth: D, val fifth: E)
