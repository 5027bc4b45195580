/*
 * The run method always wraps the function's output in Right, so bind via mapValue maps that
 * output and passes it with the input to the combiner.
 */
package monad

import app.either2.Either
import monad.Computation.Computations

/**
 * Compute Function by composing a function with a combiner.
 */
class FunctionComputation(private val function: (Any) -> Any, private val combiner: (Any, Any) -> Any) : Computation<Any, Any, Any, Any> {
    override fun run(s: Any): Either<Any, Any> {
        return Either.Right(applyFunction(s))
    }

    override fun bind(exp: (Any) -> Any, s: Any): Any {
        return Computations.mapValue(this, s, exp)
    }

    override fun apply(s: Any, b: Any): Any {
        return combiner.invoke(s,b)
    }

    fun applyFunction(s: Any): Any {
        return function.invoke(s)
    }
}
