/*
 * A one-argument function that ignores its input and returns the stored result.
 */
package monad

class ConstantFunction(private val result: Any) : (Any) -> Any {
    override fun invoke(t: Any): Any {
        return result
    }

}
