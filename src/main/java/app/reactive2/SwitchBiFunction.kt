/*
 * Passes both arguments to the wrapped function. All three branches of the when make the same
 * call, so every kind value gives the same result.
 */
package app.reactive2

public class SwitchBiFunction<T, U, R>(
    private val function: Function2<T, U, R>,
    private val kind: Int
) : ij0.b_2<T, U, R> {
    override fun apply(t: T, u: U): R = when (kind) {
            0 -> function.invoke(t, u)
            1 -> function.invoke(t, u)
            else -> function.invoke(t, u)
        }
}
