/*
 * Immutable four-value holder whose data class supplies equality, hashing, copy and destructuring.
 */
package tuples

data class Quadruple<out T1, out T2, out T3, out T4>(val first: T1, val second: T2, val third: T3, val fourth: T4)
