/*
 * Adapts a two-argument Kotlin function to ij0.b_2 by calling it from apply.
 */
package app.wallet.flow

class CombineFunction<T1, T2, R>(
    private val function: (T1, T2) -> R
) : ij0.b_2<T1, T2, R> {
    override fun apply(t1: T1, t2: T2): R {
        return function(t1, t2)
    }
}
