/*
 * Gives Kotlin's Pair a second name with the same two type parameters.
 */
package tuples

typealias Pair2<A, B> = Pair<A, B>
