/*
 * Wraps a given Either function and combiner as a Computation; bind uses the shared mapValue, so a
 * Right is mapped and then combined with the input.
 */
package monad

import app.either2.Either
import monad.Computation.Computations

class ResultComputation(private val function: (Any) -> Either<Any, Any>, private val combiner: (Any, Any) -> Any) : Computation<Any, Any, Any, Any> {

    override fun run(s: Any): Either<Any, Any> {
        return function.invoke(s)
    }

    override fun bind(exp: (Any) -> Any, s: Any): Any {
        return Computations.mapValue(this, s, exp)
    }

    override fun apply(s: Any, b: Any): Any {
        return combiner.invoke(s,b)
    }
}
