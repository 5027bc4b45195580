/*
 * Adds to Computation a shared initialValue of 0 kept on the companion.
 */
package monad

interface ComputationDefaults<S, T, A, B>  : Computation<S, T, A, B> {
    companion object {
        val initialValue: Int = 0
    }
}
